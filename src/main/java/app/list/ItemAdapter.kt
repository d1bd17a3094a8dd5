package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The project's RecyclerView adapter: rows are created for the list itself and every row holder
 * is a [DocumentItem].
 */
abstract class ItemAdapter : RecyclerView.Adapter<DocumentItem>() {
    /** Tells the list's observers about changed rows. */
    val observable: ItemAdapter
        get() = this

    abstract fun onCreateViewHolder(parent: RecyclerView): DocumentItem

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentItem =
        onCreateViewHolder(parent as RecyclerView)

    /** Redraws every row. */
    fun refresh() {
        notifyDataSetChanged()
    }
}
