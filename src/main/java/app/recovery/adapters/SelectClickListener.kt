/*
 * Routes a row click by the code given at bind time. Code 1 casts the owner to MediaAdapter, flips
 * its selectedItems entry here (storing false rather than deleting it), updates
 * RecoverState.selectedCount and refreshes RecoverDocsActivity. Every other code casts the owner
 * to RecoverAdapter and calls toggleSelection. Each branch then redraws only the clicked row, and
 * a code that does not match the owner's class throws ClassCastException.
 */
package app.recovery.adapters

import android.util.SparseBooleanArray
import android.view.View
import app.list.ItemAdapter
import app.selection.RecoverState
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity

class SelectClickListener(
    val owner: ItemAdapter,
    val position: Int,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val owner = this.owner as RecoverAdapter
                owner.toggleSelection(position)
                owner.observable.notifyItemChanged(position)
            }
            1 -> {
                val owner = this.owner as MediaAdapter
                val selectedItems = owner.selectedItems as SparseBooleanArray
                val selected = selectedItems.get(position, false)
                selectedItems.put(position, !selected)
                RecoverState.selectedCount = if (selected) {
                    RecoverState.selectedCount - 1
                } else {
                    RecoverState.selectedCount + 1
                }
                RecoverDocsActivity.refreshSelection()
                owner.observable.notifyItemChanged(position)
            }
            2 -> {
                val owner = this.owner as RecoverAdapter
                owner.toggleSelection(position)
                owner.observable.notifyItemChanged(position)
            }
            else -> {
                val owner = this.owner as RecoverAdapter
                owner.toggleSelection(position)
                owner.observable.notifyItemChanged(position)
            }
        }
    }
}
