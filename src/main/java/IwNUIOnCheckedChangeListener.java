import android.widget.CompoundButton;

/// A CompoundButton.OnCheckedChangeListener that delegates to native code.
public class IwNUIOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * Native code gets the button and its new checked state on every change.
	 */
	@Override
	public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
