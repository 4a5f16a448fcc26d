import android.view.View;
import android.widget.AdapterView;

/**
 * Listener that handles item click callback on IwNUISpinner. This class calls
 * native callback methods with item click notifications and bridges with
 * corresponding C++ class IwNUISpinnerOnItemClickedListener.
 * 
 */
public class IwNUISpinnerOnItemClickedListener implements AdapterView.OnItemSelectedListener
{
	/**
	 * Native callback for item click notifications.
	 * @param index position within the spinner list.
	 */
	private native void onItemClickNative(int index);

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id)
	{
		// Selection, not a click, triggers this, so it also fires when the spinner's selection is
		// set in code.
		onItemClickNative(index);
	}

	/**
	 * Clearing the selection is not reported to native code.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{
	}
}
