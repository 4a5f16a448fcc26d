import android.view.View;

/// A View.OnFocusChangeListener that delegates to native code.
public class IwNUIOnFocusChangeListener implements View.OnFocusChangeListener
{
	/**
	 * Fires both when the view gains focus and when it loses it.
	 */
	@Override
	public native void onFocusChange(View v, boolean hasFocus);	
}
