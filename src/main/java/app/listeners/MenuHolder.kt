package app.listeners

import android.view.View
import app.menu.MenuItemData

/** A menu row: its view, the item's data, who is told of a selection and whether it is enabled. */
class MenuHolder(val view: View, val data: Any?, val callback: Callback?, val enabled: Boolean) {
    fun interface Callback {
        fun onMenuItemSelected(menuId: Int, item: MenuItemData)
    }
}
