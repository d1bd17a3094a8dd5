/*
 * Handles key presses for a dialog whose host is cast to an activity chosen by kind. Kind 0 is
 * audios, 1 is docs, 2 is images, 3 is videos, and any other value is ShowSavedMedia. On the back
 * key the activity's activeDialog is dismissed, and kinds 0 and 2 also finish the activity. If
 * kind does not match the host's real type, the cast throws ClassCastException.
 */
package recover.listeners

import android.view.KeyEvent
import android.content.DialogInterface
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity
import com.app.datarecovery.ui.activities.ShowSavedMedia
import base.DialogHost

class DialogKeyListener(private val host: DialogHost,private val kind:Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when(kind){
            0->{
                val activity = host as RecoverAudiosActivity
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Here the !! needs activeDialog to be set whenever this listener is attached.
                    activity.activeDialog!!.dismiss()
                    activity.finish()
                }
                // Returning false leaves even a handled back press unconsumed, so the dialog's own
                // key handling still runs afterwards.
                return false
            }
            1->{
                val activity = host as RecoverDocsActivity
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.activeDialog!!.dismiss()
                }
                return false
            }
            2->{
                val activity = host as RecoverImagesActivity
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.activeDialog!!.dismiss()
                    activity.finish()
                }
                return false
            }
            3->{
                val activity = host as RecoverVideosActivity
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.activeDialog!!.dismiss()
                }
                return false
            }
            else->{
                val activity = host as ShowSavedMedia
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    activity.activeDialog!!.dismiss()
                }
                return false
            }
        }
    }

}
