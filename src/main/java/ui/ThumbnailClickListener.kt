package ui

import app.recovery.adapters.MediaAdapter
import app.recovery.ui.ThumbnailViewHolder
import android.view.View
import menu.MenuHost

/** Hands a tap on a menu row to the adapter's menu host. */
class ThumbnailClickListener(
    private val holder: ThumbnailViewHolder,
    private val adapter: MediaAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.selectedItems as MenuHost).onMenuItemClick(holder.position())
    }
}
