/*
 * Closes a dialog when the back key reaches it, choosing which dialog by action code: codes 0 to 3
 * close the popupDialog of a RecoveryDialogs target, and any other code closes the dialog field of
 * a RecoverMedia target. Every branch returns false, leaving the key to the dialog's normal
 * handling.
 */
package app.recovery.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.datarecovery.ui.activities.RecoverMedia;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final int action;
    public final Object target;

    public KeyDismissListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.action) {

            case 0:
                // The event action is not checked, so press
                // and release both dismiss. Returning false leaves the key unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((RecoveryDialogs) this.target).popupDialog.dismiss();
                }
                return false;

            // Codes 1 to 3 repeat the handling of code 0 exactly.
            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((RecoveryDialogs) this.target).popupDialog.dismiss();
                }
                return false;

            case 2:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((RecoveryDialogs) this.target).popupDialog.dismiss();
                }
                return false;

            case 3:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((RecoveryDialogs) this.target).popupDialog.dismiss();
                }
                return false;
            // Here the target must be a RecoverMedia; a RecoveryDialogs passed with a code above 3
            // fails the cast on the first back key.
            default:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((RecoverMedia) this.target).dialog.dismiss();
                }
                return false;
        }
    }
}
