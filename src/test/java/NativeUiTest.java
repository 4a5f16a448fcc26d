/*
 * Exercises the native UI's Java helpers and listener classes inside a launched activity, then
 * reads what they forwarded from StartApp.traces, the messages logged under LoaderAPI.TAG. Each
 * test launches the app, puts its views in the activity with setContentView and idles the main
 * looper, so layout, focus and posted work have run before anything is checked. The widget test
 * records the trace count before wiring its listeners and compares only the lines added after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Arrays;

/// The helpers and listeners through which the engine's native UI builds views and hears the user.
@RunWith(RobolectricTestRunner.class)
public class NativeUiTest
{
    private static void idle()
    {
        // Robolectric leaves main-looper tasks pending until idled, so this runs the queued layout
        // passes and posted runnables.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabBarAddsRemovesAndReportsTabs() throws Exception
    {
        Activity activity = StartApp.launch();
        // The host relies on RealTabHost's registration, so Android's own TabHost code gives it a
        // tab widget and indicators.
        TabHost host = IwNUITabHostHelper.CreateTabHost();
        activity.setContentView(host);
        // Each tab is expected to get indicator text "tab" plus its index, so index 2 reads tab2.
        for (int i = 0; i < 3; i++)
            IwNUITabHostHelper.AddTab(host);
        assertEquals(3, IwNUITabHostHelper.getTabCount(host));
        assertEquals("tab2", IwNUITabHostHelper.GetIndicatorTextView(host, 2).getText().toString());
        // Index 3 is past the last tab, and both indicator getters are expected to return null
        // rather than throw.
        assertNull(IwNUITabHostHelper.GetIndicatorView(host, 3));
        assertNull(IwNUITabHostHelper.GetIndicatorImageView(host, 3));

        // RemoveTab takes no index; a count of 2 with tab1 still at index 1 means the last tab
        // went.
        IwNUITabHostHelper.RemoveTab(host);
        assertEquals(2, IwNUITabHostHelper.getTabCount(host));
        assertEquals("tab1", IwNUITabHostHelper.GetIndicatorTextView(host, 1).getText().toString());

        host.setOnTabChangedListener(new IwNUITabHostHelper.IwNUIOnTabChangeListener());
        // Clicking tab 1's indicator changes the current tab, and the listener is expected to
        // report the new index.
        IwNUITabHostHelper.GetIndicatorView(host, 1).performClick();
        assertEquals(Arrays.asList("IwNUIOnTabChangeListener.onTabChangedNative index=1"), StartApp.traces());
    }

    @Test
    public void softKeyboardShowsHidesAndToggles() throws Exception
    {
        Activity activity = StartApp.launch();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // Idling attaches and lays out the field before any keyboard call.
        idle();
        ShadowInputMethodManager keyboard =
                shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        IwNUITextFieldSoftKeyboard helper = new IwNUITextFieldSoftKeyboard();

        helper.showSoftKeyboard(activity, field);
        assertTrue(keyboard.isSoftInputVisible());
        helper.hideSoftKeyboard(activity, field);
        assertFalse(keyboard.isSoftInputVisible());
        // Toggling after a hide is expected to show the keyboard again; hideSoftKeyboardExplicitly
        // then hides it given only the activity.
        helper.toggleSoftKeyboard(activity);
        assertTrue(keyboard.isSoftInputVisible());
        helper.hideSoftKeyboardExplicitly(activity);
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void windowLayoutHandsItsMeasureSpecsToNative() throws Exception
    {
        Activity activity = StartApp.launch();
        IwNUIWindowLayout layout = new IwNUIWindowLayout(activity);
        activity.setContentView(layout);
        // Idling runs the layout pass, which measures the view and reaches onMeasure.
        idle();
        // The specs are rebuilt from the measured size in EXACTLY mode, so the trace matches only
        // if the last measure used exact specs and the view kept those sizes.
        int width = View.MeasureSpec.makeMeasureSpec(layout.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(layout.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        assertTrue(layout.getMeasuredWidth() > 0 && layout.getMeasuredHeight() > 0);
        // Only the last trace is compared, since a layout pass can measure more than once.
        assertEquals("IwNUIWindowLayout.onMeasureNative widthMeasureSpec=" + width + " heightMeasureSpec=" + height,
                StartApp.traces().get(StartApp.traces().size() - 1));
    }

    @Test
    public void widgetEventsReachNativeWithTheirValues() throws Exception
    {
        Activity activity = StartApp.launch();
        LinearLayout content = new LinearLayout(activity);
        EditText text = new EditText(activity);
        // Fixed IDs let each trace name its view; other keeps no ID and serves only to take focus
        // from text.
        text.setId(11);
        CheckBox check = new CheckBox(activity);
        check.setId(12);
        EditText other = new EditText(activity);
        RadioGroup group = new RadioGroup(activity);
        group.setId(13);
        RadioButton radio = new RadioButton(activity);
        radio.setId(14);
        group.addView(radio);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setId(15);
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                new String[] {"zero", "one", "two"}));
        for (View view : new View[] {text, check, other, group, seekBar, spinner})
            content.addView(view);
        activity.setContentView(content);
        idle();
        // Lines logged before this point, during launch and the first layout, are left out of the
        // comparison.
        int before = StartApp.traces().size();

        text.setOnClickListener(new IwNUIOnClickListener());
        text.performClick();
        check.setOnCheckedChangeListener(new IwNUIOnCheckedChangeListener());
        // Checking then unchecking gives two traces, true then false.
        check.setChecked(true);
        check.setChecked(false);
        text.setOnFocusChangeListener(new IwNUIOnFocusChangeListener());
        text.requestFocus();
        // Focus moving to other makes text lose it, giving the hasFocus=false trace.
        other.requestFocus();
        group.setOnCheckedChangeListener(new IwNUIOnRGCheckedChangeListener());
        // The click checks the radio in its group; the trace carries the group's ID, 13, and the
        // checked ID, 14.
        radio.performClick();
        IwNUIOnSeekBarChangeListener seekBarListener = new IwNUIOnSeekBarChangeListener();
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // A progress set from code is reported with fromUser=false; the start and stop tracking
        // calls are expected to log nothing.
        seekBar.setProgress(30);
        seekBarListener.onStartTrackingTouch(seekBar);
        seekBarListener.onStopTrackingTouch(seekBar);
        // The key press is expected to raise the progress from 30 to 31 as a user change.
        seekBar.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT));
        text.addTextChangedListener(new IwNUIOnTextChangedListener());
        // Inserting five characters at 0 into empty text is reported as start 0, before 0, count
        // 5.
        text.getText().insert(0, "hello");
        spinner.setOnItemSelectedListener(new IwNUISpinnerOnItemClickedListener());
        spinner.setSelection(2);

        assertEquals(Arrays.asList(
                "IwNUIOnClickListener.onClick view=11",
                "IwNUIOnCheckedChangeListener.onCheckedChanged view=12 isChecked=true",
                "IwNUIOnCheckedChangeListener.onCheckedChanged view=12 isChecked=false",
                "IwNUIOnFocusChangeListener.onFocusChange view=11 hasFocus=true",
                "IwNUIOnFocusChangeListener.onFocusChange view=11 hasFocus=false",
                "IwNUIOnRGCheckedChangeListener.onCheckedChanged view=13 checkedId=14",
                "IwNUIOnSeekBarChangeListener.onProgressChanged view=15 progress=30 fromUser=false",
                "IwNUIOnSeekBarChangeListener.onProgressChanged view=15 progress=31 fromUser=true",
                "IwNUIOnTextChangedListener.onTextChanged text=hello start=0 before=0 count=5",
                "IwNUISpinnerOnItemClickedListener.onItemClickNative index=2"),
                StartApp.traces().subList(before, StartApp.traces().size()));
    }

    @Test
    public void dialogButtonAndDismissReachNative() throws Exception
    {
        Activity activity = StartApp.launch();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Message")
                .setPositiveButton("OK", new IwAlertDialogClickListener())
                .setOnDismissListener(new IwAlertDialogDismissListener())
                .show();
        // The button's handling goes through the main looper; idling runs the click listener and
        // then the dismissal, so the traces arrive in that order.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("IwAlertDialogClickListener.onClick which=" + AlertDialog.BUTTON_POSITIVE,
                "IwAlertDialogDismissListener.onDismiss"), StartApp.traces());
    }
}
