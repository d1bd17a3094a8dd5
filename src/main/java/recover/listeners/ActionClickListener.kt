/*
 * Handles clicks on RecoverAudiosActivity buttons, and kind picks the action. Kind 0 dismisses the
 * exit dialog, 1 dismisses it and finishes the activity, and 2 finishes the activity. Any other
 * value copies each selected file, saves a RecoveryRecord for it, clears the selection and resets
 * the button label.
 */
package recover.listeners

import android.view.View
import android.widget.Toast
import app.state.MediaUtils
import androidx.activity.result.RecoveryRecord
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ActionClickListener(
    private val activity: RecoverAudiosActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.exitDialog.dismiss()
            }
            1 -> {
                activity.exitDialog.dismiss()
                activity.finish()
            }
            2 -> {
                activity.finish()
            }
            else -> {
                if (RecoverAudiosActivity.adapter.selectedCount > 0) {
                    RecoverAudiosActivity.adapter.selectedPositions.forEach { index ->
                        val idx = index.toInt()
                        // The selected positions index into MediaUtils.currentFiles, so that list
                        // must match the adapter's rows.
                        val srcFile = File(MediaUtils.currentFiles[idx]).path
                        // This drops the leading character, so "/storage/a.mp3" becomes
                        // "storage/a.mp3" before buildOutputPath combines it with typeSearch.
                        val sourcePath = srcFile.substring(1)
                        val origin = File(MediaUtils.currentFiles[idx])
                        val targetPath = MediaUtils.buildOutputPath(activity.typeSearch, sourcePath)
                        val destination = File(targetPath)
                        MediaUtils.copyFile(activity, activity, origin, destination)
                        // Each record gets its own timestamp at copy time, so files copied in one
                        // click can carry different seconds.
                        val formatted = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                        val record = RecoveryRecord(activity.typeSearch, formatted, destination.path)
                        MediaUtils.saveRecord(activity, record)
                    }
                    RecoverAudiosActivity.adapter.clearSelection()
                    RecoverAudiosActivity.binding.recoverButton.text = "Recover Now"
                } else {
                    Toast.makeText(activity, "Please select images to recover", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
