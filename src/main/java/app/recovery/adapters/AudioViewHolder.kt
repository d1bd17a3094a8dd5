package app.recovery.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.DocumentItem

class AudioViewHolder(
    val adapter: RecoverAdapter,
    itemView: View
) : DocumentItem(itemView) {
    /**
     * Views are looked up once per holder, so the inflated layout must contain all four ids.
     */
    val thumbnail: ImageView = itemView.findViewById(2131296567)
    val checkIcon: ImageView = itemView.findViewById(2131296764)
    val titleText: TextView = itemView.findViewById(2131296866)
    val subtitleText: TextView = itemView.findViewById(2131296867)
}
