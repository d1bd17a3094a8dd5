package listeners

import android.view.View
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity

/**
 * kind 0 finishes the screen, 1 recovers the selected files, 2 closes the exit dialog and any
 * other value closes it and finishes the screen.
 */
class VideosClickListener(
    private val activity: RecoverVideosActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                recoverSelected(activity, activity.typeSearch, RecoverVideosActivity.adapter, RecoverVideosActivity.binding.recoverButton, "videos")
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
