/*
 * Holds the icon, title and subtitle views of a group row and gives the icon and the whole row
 * separate GroupClickListener instances with codes 0 and 1, so a tap on the icon reaches the
 * icon's listener rather than the row's.
 */
package app.recovery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.datarecovery.R;

import app.list.DocumentItem;

public final class GroupViewHolder extends DocumentItem {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public GroupViewHolder(final RecoveryDialogs dialogs, View view) {
        super(view);

        this.icon = view.findViewById(R.id.recovery_image_list_image_iv);
        this.title = view.findViewById(R.id.recovery_dialog_title);
        this.subtitle = view.findViewById(R.id.recovery_dialog_subtitle);

        icon.setOnClickListener(new GroupClickListener(this, dialogs, 0));

        view.setOnClickListener(new GroupClickListener(this, dialogs, 1));
    }
}
