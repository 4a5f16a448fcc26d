import android.widget.RadioGroup;

/// A RadioGroup.OnCheckedChangeListener that delegates to native code.
public class IwNUIOnRGCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
	/**
	 * Native code receives the group and the checked view id, not an index.
	 */
	@Override
	public native void onCheckedChanged(RadioGroup group, int checkedId);
}
