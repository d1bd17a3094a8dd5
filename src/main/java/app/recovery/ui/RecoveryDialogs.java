package app.recovery.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.datarecovery.R;
import com.app.datarecovery.ui.activities.ShowSavedMedia;

import java.io.File;

import app.list.DocumentItem;
import app.list.ItemAdapter;
import app.state.MediaUtils;

/**
 * The recovered-files list: one row for each path in MediaUtils.currentFiles.
 */
public final class RecoveryDialogs extends ItemAdapter {
    public final Context context;
    public final ShowSavedMedia activity;
    public final String mediaType;
    public final String type;
    public Dialog popupDialog;

    public RecoveryDialogs(Context context, ShowSavedMedia activity, String mediaType, String type) {
        this.context = context;
        this.activity = activity;
        this.mediaType = mediaType;
        this.type = type;
    }

    @Override
    public DocumentItem onCreateViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item, parent, false);
        return new DocumentItem(view);
    }

    @Override
    public void onBindViewHolder(DocumentItem holder, int position) {
        String path = MediaUtils.currentFiles.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.recovery_image_list_image_iv)).setImageResource(R.drawable.ic_folder);
        ((TextView) holder.itemView.findViewById(R.id.recovery_dialog_title)).setText(new File(path).getName());
        ((TextView) holder.itemView.findViewById(R.id.recovery_dialog_subtitle)).setText(path);
    }

    @Override
    public int getItemCount() {
        return MediaUtils.currentFiles.size();
    }
}
