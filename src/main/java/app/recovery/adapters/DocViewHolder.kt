/*
 * Holds the same four row views as the audio holder, looked up once by id, but tied to a
 * MediaAdapter; TYPE_DOC names view type 0.
 */
package app.recovery.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.DocumentItem
import com.app.datarecovery.R

class DocViewHolder(
    val adapter: MediaAdapter,
    itemView: View
) : DocumentItem(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.iconThumbnail)
    val checkIcon: ImageView = itemView.findViewById(R.id.imagePlay)
    val titleText: TextView = itemView.findViewById(R.id.titleText)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitleText)

    companion object {
        const val TYPE_DOC = 0
    }
}
