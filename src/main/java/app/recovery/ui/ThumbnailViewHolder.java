/*
 * Holds a row's title and icon views, which the constructor leaves null for the caller to assign.
 */
package app.recovery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.list.DocumentItem;

public final class ThumbnailViewHolder extends DocumentItem {
    public TextView title;
    public ImageView icon;

    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
