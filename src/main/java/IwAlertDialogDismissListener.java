import android.content.DialogInterface;

/// A DialogInterface.OnDismissListener that delegates to native code.
class IwAlertDialogDismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Dismissal is forwarded to native code with the dialog that closed.
     */
    @Override
    public native void onDismiss(DialogInterface dialog);
}
