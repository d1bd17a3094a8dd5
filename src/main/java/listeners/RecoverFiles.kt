package listeners

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.RecoveryRecord
import app.recovery.adapters.RecoverAdapter
import app.state.MediaUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Copies the files at these positions of MediaUtils.currentFiles into the type's recovery folder
 * and saves a record of each, as ActionClickListener does.
 */
internal fun recoverFiles(activity: Activity, typeSearch: String, positions: List<Int>) {
    for (idx in positions) {
        val origin = File(MediaUtils.currentFiles[idx])
        val destination = File(MediaUtils.buildOutputPath(typeSearch, origin.path.substring(1)))
        MediaUtils.copyFile(activity, activity, origin, destination)
        val formatted = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        MediaUtils.saveRecord(activity, RecoveryRecord(typeSearch, formatted, destination.path))
    }
}

/**
 * Recovers what the adapter has selected, then clears the selection and the button's count. With
 * nothing selected it only asks for a selection.
 */
internal fun recoverSelected(activity: Activity, typeSearch: String, adapter: RecoverAdapter, button: TextView, what: String) {
    if (adapter.selectedCount > 0) {
        recoverFiles(activity, typeSearch, adapter.selectedPositions)
        adapter.clearSelection()
        button.text = "Recover Now"
    } else {
        Toast.makeText(activity, "Please select $what to recover", Toast.LENGTH_SHORT).show()
    }
}
