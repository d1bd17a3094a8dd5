/*
 * Routes a view click to one of several actions chosen by the kind fixed at construction. Each
 * branch casts the stored target and payload to the types it expects, so a mismatched pair throws
 * ClassCastException at click time. List-row branches record the row's position() in a
 * RecoveryDialogs, then call refresh. Whether the scanned or the regular add method is used
 * depends on whether its type string equals "scannedType".
 */
package app.listeners

import android.view.View
import app.menu.MenuItemData
import app.recovery.ui.AlbumViewHolder
import app.recovery.ui.ContactViewHolder
import app.recovery.ui.FileViewHolder
import app.recovery.ui.MessageViewHolder
import app.recovery.ui.RecoveryDialogs
import app.state.MediaUtils
import actions.PendingAction
import com.app.datarecovery.R

/**
 * kind picks how target and payload are cast: 0 runs a PendingAction, 1 a menu holder, 2 to 4 and
 * any other value a list row with a RecoveryDialogs.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    /**
     * The MenuItemData payload is created once, at construction, from the holder's view context
     * and data, not again on each click.
     */
    constructor(holder: MenuHolder) : this(1, holder, MenuItemData(holder.view.context, holder.data))

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (payload as PendingAction).perform()
            1 -> {
                val h = target as MenuHolder
                val cb = h.callback
                // Without a callback, or while the holder is disabled, the click is ignored.
                if (cb != null && h.enabled) {
                    cb.onMenuItemSelected(0, payload as MenuItemData)
                }
            }
            2 -> {
                val vh = target as FileViewHolder
                vh.icon.setImageResource(R.drawable.ic_image)
                val p = payload as RecoveryDialogs
                // The refresh below runs whichever add method was chosen.
                if (p.type == "scannedType") p.addScannedItem(vh.position())
                else p.addItem(vh.position())
                p.refresh()
            }
            3 -> {
                val vh = target as ContactViewHolder
                vh.icon.setImageResource(R.drawable.ic_video)
                val p = payload as RecoveryDialogs
                if (p.type == "scannedType") p.addScannedItem(vh.position())
                else p.addItem(vh.position())
                p.refresh()
            }
            4 -> {
                val p = payload as RecoveryDialogs
                if (p.type == "scannedType") {
                    // In the scanned case any exception from the cast or the add is swallowed and
                    // refresh still runs, while the regular branch lets it propagate.
                    try {
                        p.addScannedEntry((target as AlbumViewHolder).position())
                    } catch (_: Exception) {}
                } else {
                    p.addEntry((target as AlbumViewHolder).position())
                }
                p.refresh()
            }
            else -> {
                val p = payload as RecoveryDialogs
                if (p.type == "scannedType") {
                    try {
                        // throws when the position has no file
                        (MediaUtils.currentFiles[(target as MessageViewHolder).position()] as String)
                        p.addScannedEntry(target.position())
                    } catch (_: Exception) {}
                } else {
                    (MediaUtils.currentFiles[(target as MessageViewHolder).position()] as String)
                    p.addEntry(target.position())
                }
                p.refresh()
            }
        }
    }
}
