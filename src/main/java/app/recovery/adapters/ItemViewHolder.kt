/*
 * Holds one row of the recovery list: it looks up the thumbnail, select icon, title and subtitle
 * views once, when the holder is built, and keeps the adapter that created it.
 */
package app.recovery.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.datarecovery.R
import app.list.DocumentItem

internal class ItemViewHolder(val adapter: RecoverAdapter, itemView: View)
    : DocumentItem(itemView) {
    companion object {
        const val TYPE_ITEM = 0
    }

    val thumbnail: ImageView = itemView.findViewById(R.id.iconThumbnail)
    val selectIcon:ImageView=itemView.findViewById(R.id.imagePlay)

    val titleText: TextView = itemView.findViewById(R.id.titleText)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitleText)

}
