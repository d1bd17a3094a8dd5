/*
 * Handles a dialog button: code 0 only dismisses the RecoveryDialogs popup, and any other code
 * first shows a short success toast and then dismisses it.
 */
package app.recovery.ui;

import android.view.View;
import android.widget.Toast;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final RecoveryDialogs dialog;

    public DialogButtonListener(RecoveryDialogs dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                dialog.popupDialog.dismiss();
                return;
            // This branch only shows the toast and closes the popup; no file is touched here.
            default:
                Toast.makeText(dialog.context, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                dialog.popupDialog.dismiss();
                return;
        }
    }
}
