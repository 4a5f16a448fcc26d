import android.view.View;

/// A View.OnClickListener that delegates to native code.
public class IwNUIOnClickListener implements View.OnClickListener
{
	/**
	 * Every click on the attached view is forwarded to native code.
	 */
	@Override	
	public native void onClick(View v);
	
}
