/*
 * Caches the four views of one row, looked up once by id when the holder is made. It also keeps
 * its RecoverAdapter, whose bind code reads its context, type and selection.
 */
package app.recovery.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.DocumentItem
import com.app.datarecovery.R

class AudioViewHolder(
    val adapter: RecoverAdapter,
    itemView: View
) : DocumentItem(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.iconThumbnail)
    val checkIcon: ImageView = itemView.findViewById(R.id.imagePlay)
    val titleText: TextView = itemView.findViewById(R.id.titleText)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitleText)
}
