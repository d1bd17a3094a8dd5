/*
 * Sends a click on the document recovery screen to one of four actions: finishing the screen,
 * recovering the checked files, or handling the exit dialog. Recovery reads the selection held by
 * the activity's static adapter, then resets that selection, the shared selected count and the
 * button label together.
 */
package listeners

import android.util.SparseBooleanArray
import android.view.View
import android.widget.Toast
import app.selection.RecoverState
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity

/**
 * kind 0 finishes the screen, 1 recovers the selected files, 2 closes the exit dialog and any
 * other value closes it and finishes the screen.
 */
class DocsClickListener(
    private val activity: RecoverDocsActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The selection maps positions to checked flags and may hold false entries, so
                // only keys whose value is true are kept: {2:true, 5:false, 7:true} gives [2, 7].
                val selection = RecoverDocsActivity.adapter.selectedItems as SparseBooleanArray
                val positions = (0 until selection.size()).filter { selection.valueAt(it) }.map { selection.keyAt(it) }
                if (positions.isNotEmpty()) {
                    // typeSearch must be set by now, or the !! throws; the positions index
                    // MediaUtils.currentFiles.
                    recoverFiles(activity, activity.typeSearch!!, positions)
                    // Clearing the selection, the count and the label together leaves the screen
                    // showing nothing selected after the copy.
                    selection.clear()
                    RecoverState.selectedCount = 0
                    RecoverDocsActivity.adapter.refresh()
                    RecoverDocsActivity.binding.recoverButton.text = "Recover Now"
                } else {
                    Toast.makeText(activity, "Please select files to recover", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                activity.exitDialog.dismiss()
            }
            else -> {
                activity.exitDialog.dismiss()
                activity.finish()
            }
        }
    }
}
