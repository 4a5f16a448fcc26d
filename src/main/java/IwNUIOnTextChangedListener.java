import android.text.Editable;
import android.text.TextWatcher;

/**
 * Code-level interface between our virtual keyboard and C++ classes that talk
 * to text fields, so that when the user type on the keyboard, the output can
 * by sent directly to a text field
 */
public class IwNUIOnTextChangedListener implements TextWatcher
{
    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The text is copied to a String so the native overload receives an immutable value rather
        // than the live buffer.
        onTextChanged(s.toString(), start, before, count);
    }

    public native void onTextChanged(String text, int start, int before, int count);
}
