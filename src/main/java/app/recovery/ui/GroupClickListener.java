/*
 * Routes a click on a recovered-file row to RecoveryDialogs, using the row's position as it is
 * when the click happens.
 */
package app.recovery.ui;

import android.view.View;

/**
 * Kind 0 previews the row's file and any other kind opens its popup.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final GroupViewHolder holder;
    public final RecoveryDialogs dialogs;
    public final int kind;

    public GroupClickListener(GroupViewHolder holder, RecoveryDialogs dialogs, int kind) {
        this.holder = holder;
        this.dialogs = dialogs;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is fixed when the listener is made, and any value other than 0 takes the popup
        // path.
        switch (this.kind) {
            case 0:
                // The position is read on each click, so it follows the row after the list has
                // changed.
                RecoveryDialogs.handleIconClick(dialogs, holder.position());
                return;
            default:
                RecoveryDialogs.handleItemClick(dialogs, holder.position());
        }
    }
}
