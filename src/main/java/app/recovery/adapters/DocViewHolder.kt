package app.recovery.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.DocumentItem

/**
 * Holder for MediaAdapter rows. It uses the same view ids as AudioViewHolder, so its layout must
 * define all four.
 */
class DocViewHolder(
    val adapter: MediaAdapter,
    itemView: View
) : DocumentItem(itemView) {
    val thumbnail: ImageView = itemView.findViewById(2131296567)
    val checkIcon: ImageView = itemView.findViewById(2131296764)
    val titleText: TextView = itemView.findViewById(2131296866)
    val subtitleText: TextView = itemView.findViewById(2131296867)

    companion object {
        // Passed as the type code when the listener builds rows of this holder.
        const val TYPE_DOC = 0
    }
}
