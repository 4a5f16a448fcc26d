/*
 * Shows, hides or toggles the Android soft keyboard through the activity's InputMethodManager. The
 * show and hide-for-field calls act on a given EditText, and the explicit hide needs only the
 * activity.
 */
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/// Utility class to control the Android soft input keyboard.
public class IwNUITextFieldSoftKeyboard
{
	public void hideSoftKeyboard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	public void showSoftKeyboard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);		
	}
	
	/**
	 * Flips the keyboard between shown and hidden without naming a target view; both flag
	 * arguments are zero.
	 */
	public void toggleSoftKeyboard(Activity activity) {
		((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
	}
	
	/**
	 * Uses the window token of the activity's content view, so no EditText reference is needed to
	 * hide the keyboard.
	 */
	public void hideSoftKeyboardExplicitly(Activity activity) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	}
}
