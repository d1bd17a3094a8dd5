package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DocumentItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The row's position in its adapter. */
    fun position(): Int = bindingAdapterPosition
}
