package listeners

import android.app.Activity
import androidx.activity.result.d_2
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
        MediaUtils.saveRecord(activity, d_2(typeSearch, formatted, destination.path))
    }
}
