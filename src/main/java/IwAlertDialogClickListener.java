import android.content.DialogInterface;

/// A DialogInterface.OnClickListener that delegates to native code.
class IwAlertDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * The native side receives the dialog and which button or item was pressed.
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
