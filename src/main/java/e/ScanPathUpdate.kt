package e

import base.DialogHost
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity

/**
 * Shows the path being scanned in the scan dialog's title. kind 5 is audio, 6 docs, 7 images and
 * any other value videos.
 */
class ScanPathUpdate(private val kind: Int, private val activity: DialogHost, private val path: String) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (activity as RecoverAudiosActivity).titleView?.text = path
            6 -> (activity as RecoverDocsActivity).titleView?.text = path
            7 -> (activity as RecoverImagesActivity).titleView?.text = path
            else -> (activity as RecoverVideosActivity).titleView?.text = path
        }
    }
}
