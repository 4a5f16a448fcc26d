/*
 * Forwards seek bar progress changes, with the value and whether the user caused it, to native
 * code; touch start and stop events are ignored.
 */
import android.widget.SeekBar;

/// A SeekBar.OnSeekBarChangeListener that delegates to native code.
public class IwNUIOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
    @Override
    public native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
