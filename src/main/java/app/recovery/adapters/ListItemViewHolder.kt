/*
 * Holds one row of the recovery list: it finds its thumbnail, select icon, title and subtitle
 * views once, at construction, so each bind can reuse them, and keeps its owning adapter.
 */
package app.recovery.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.datarecovery.R
import app.list.DocumentItem

internal class ListItemViewHolder(val adapter: RecoverAdapter, itemView: View)
    : DocumentItem(itemView) {
    companion object {
        const val TYPE_ITEM = 0
    }

    val thumbnail: ImageView = itemView.findViewById(R.id.iconThumbnail)
    val selectIcon:ImageView=itemView.findViewById(R.id.imagePlay)

    val titleText: TextView = itemView.findViewById(R.id.titleText)
    val subtitleText: TextView = itemView.findViewById(R.id.subtitleText)

}
