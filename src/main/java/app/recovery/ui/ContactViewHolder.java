/*
 * Holds the icon, title and subtitle views of a contact row and routes clicks on the whole row to
 * a ClickDispatcher built with code 3, this holder and the dialogs object.
 */
package app.recovery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.datarecovery.R;

import app.listeners.ClickDispatcher;
import app.list.DocumentItem;

public final class ContactViewHolder extends DocumentItem {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ContactViewHolder(RecoveryDialogs dialogs, View view) {
        super(view);
        this.icon = view.findViewById(R.id.recovery_image_list_image_iv);
        this.title = view.findViewById(R.id.recovery_dialog_title);
        this.subtitle = view.findViewById(R.id.recovery_dialog_subtitle);

        view.setOnClickListener(new ClickDispatcher(3, this, dialogs));
    }
}
