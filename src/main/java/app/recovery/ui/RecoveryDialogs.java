/*
 * Binds each position of the shared MediaUtils.currentFiles list to a row and drives the dialogs
 * opened from it. mediaType picks each row's holder class, and onBindViewHolder takes the icon
 * from one of two position sets chosen by type. Row clicks reach the static handleIconClick and
 * handleItemClick. The dialog buttons these open get listeners that carry the same position, and
 * deleteFile and recoverFile then act on the file. Every method reads currentFiles by index, so a
 * position holds only until the list changes; deleteFile follows each change with a full refresh.
 */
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
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;

import app.list.DocumentItem;
import app.list.ItemAdapter;
import app.state.MediaUtils;
import recover.listeners.DialogKeyListener;

/**
 * The recovered-files list: one row for each path in MediaUtils.currentFiles, with the popup and
 * the preview of a file. type is "savedType", or "scannedType" for a list of scanned files.
 */
public final class RecoveryDialogs extends ItemAdapter {
    public final Context context;
    public final ShowSavedMedia activity;
    public final String mediaType;
    public final String type;
    /**
     * Positions of selected rows, kept sorted with no duplicates. Because they are positions and
     * not paths, they stay tied to a place in the list rather than to a file.
     */
    public final TreeSet<Integer> selection = new TreeSet<>();
    public final TreeSet<Integer> scannedSelection = new TreeSet<>();
    public Dialog popupDialog;

    public RecoveryDialogs(Context context, ShowSavedMedia activity, String mediaType, String type) {
        this.context = context;
        this.activity = activity;
        this.mediaType = mediaType;
        this.type = type;
    }

    // Each media type has its own row holder.
    @Override
    public DocumentItem onCreateViewHolder(RecyclerView parent) {
        // The row is inflated without being attached, because the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item, parent, false);
        // A Java switch on a String calls equals, so a null mediaType throws here. Any value not
        // listed, "Apps" included, gets a GroupViewHolder.
        switch (mediaType) {
            case "Images":
                return new FileViewHolder(this, view);
            case "Videos":
                return new ContactViewHolder(this, view);
            case "Audios":
                return new AlbumViewHolder(this, view);
            case "Documents":
                return new MessageViewHolder(this, view);
            default:
                return new GroupViewHolder(this, view);
        }
    }

    // A selected row shows its media type's icon, any other row the folder.
    @Override
    public void onBindViewHolder(DocumentItem holder, int position) {
        // The position indexes currentFiles directly, and getItemCount reads the same list, so the
        // two agree as long as the list is not changed between them.
        String path = MediaUtils.currentFiles.get(position);
        // "scannedType" reads scannedSelection, and any other type reads selection.
        boolean selected = (type.equals("scannedType") ? scannedSelection : selection).contains(position);
        ((ImageView) holder.itemView.findViewById(R.id.recovery_image_list_image_iv))
                .setImageResource(selected ? typeIcon() : R.drawable.ic_folder);
        ((TextView) holder.itemView.findViewById(R.id.recovery_dialog_title)).setText(new File(path).getName());
        ((TextView) holder.itemView.findViewById(R.id.recovery_dialog_subtitle)).setText(path);
    }

    @Override
    public int getItemCount() {
        return MediaUtils.currentFiles.size();
    }

    /**
     * Any type not listed falls back to the orange filter icon, matching the default row holder
     * above.
     */
    private int typeIcon() {
        switch (mediaType) {
            case "Images":
                return R.drawable.ic_image;
            case "Videos":
                return R.drawable.ic_video;
            case "Audios":
                return R.drawable.ic_audio;
            case "Documents":
                return R.drawable.ic_docs;
            default:
                return R.drawable.filter_title_orange;
        }
    }

    /**
     * addItem and addEntry both add to selection, and re-adding a position changes nothing.
     * Neither redraws the row, so the new icon appears on the next bind.
     */
    public void addItem(int position) {
        selection.add(position);
    }

    public void addEntry(int position) {
        selection.add(position);
    }

    /**
     * The scanned counterparts add to scannedSelection in the same way.
     */
    public void addScannedItem(int position) {
        scannedSelection.add(position);
    }

    public void addScannedEntry(int position) {
        scannedSelection.add(position);
    }

    // Shows the file in the screen's dialog; Back closes it.
    public static void handleIconClick(RecoveryDialogs dialogs, int position) {
        // A Dialog needs an activity's window, so it is built on activity and not on context, and
        // a new one is built for each click.
        Dialog preview = new Dialog(dialogs.activity);
        preview.setContentView(R.layout.preview_dialog);
        String path = MediaUtils.currentFiles.get(position);
        ((TextView) preview.findViewById(R.id.previewPath)).setText(path);
        // Glide decodes the file in the background and sets the image when it is ready, so show()
        // below does not wait for it.
        Glide.with(dialogs.context).load(new File(path)).into((ImageView) preview.findViewById(R.id.previewImage));
        // Details and delete carry this position with kinds 1 and 2; ClickAction decides what each
        // kind does.
        preview.findViewById(R.id.previewDetails).setOnClickListener(new ClickAction(dialogs, position, 1));
        preview.findViewById(R.id.previewDelete).setOnClickListener(new ClickAction(dialogs, position, 2));
        preview.setOnKeyListener(new DialogKeyListener(dialogs.activity, 4));
        // Stored before show so that deleteFile can dismiss it. It replaces any dialog stored
        // there earlier.
        dialogs.activity.setActiveDialog(preview);
        preview.show();
    }

    // Opens the popup of the file's actions; Back closes it.
    public static void handleItemClick(RecoveryDialogs dialogs, int position) {
        // Each item click builds a new popup and overwrites popupDialog with it.
        dialogs.popupDialog = new Dialog(dialogs.activity);
        dialogs.popupDialog.setContentView(R.layout.popup_dialog);
        dialogs.popupDialog.setTitle(new File(MediaUtils.currentFiles.get(position)).getName());
        dialogs.popupDialog.findViewById(R.id.popupPreview).setOnClickListener(new ClickAction(dialogs, position, 0));
        // Preview, recover and delete get kinds 0, 3 and 5 with this position, and close gets a
        // DialogButtonListener of kind 0.
        dialogs.popupDialog.findViewById(R.id.popupRecover).setOnClickListener(new ClickAction(dialogs, position, 3));
        dialogs.popupDialog.findViewById(R.id.popupDelete).setOnClickListener(new ClickAction(dialogs, position, 5));
        dialogs.popupDialog.findViewById(R.id.popupClose).setOnClickListener(new DialogButtonListener(dialogs, 0));
        dialogs.popupDialog.setOnKeyListener(new KeyDismissListener(0, dialogs));
        dialogs.popupDialog.show();
    }

    // Removes the file from storage and from the list, and closes the screen's dialog, whose
    // position no longer indexes the list.
    public static void deleteFile(RecoveryDialogs dialogs, String path) {
        // The result of delete() is not checked, and the list entry is removed either way.
        new File(path).delete();
        // Removes the first entry equal to path, so every later row moves up one position.
        MediaUtils.currentFiles.remove(path);
        // A full refresh redraws all rows, because the removed row's index is not known here.
        dialogs.refresh();
        if (dialogs.activity.getActiveDialog() != null) {
            dialogs.activity.getActiveDialog().dismiss();
        }
    }

    // Copies the file into its media type's recovery folder.
    public static void recoverFile(RecoveryDialogs dialogs, int position) throws IOException {
        // The file is found by position, so the list must not have changed since the row was
        // clicked.
        File source = new File(MediaUtils.currentFiles.get(position));
        String name = source.getName();
        // For "IMG_01.jpg" the extension is "jpg". A name with no dot gives lastIndexOf -1, so
        // substring(0) passes the whole name.
        String target = MediaUtils.INSTANCE.buildOutputPath(dialogs.mediaType, name.substring(name.lastIndexOf('.') + 1));
        // IOException is left to the caller, and neither currentFiles nor the selection is
        // touched.
        MediaUtils.INSTANCE.copyFile(dialogs.context, dialogs.activity, source, new File(target));
    }
}
