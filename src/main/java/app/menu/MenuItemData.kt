package app.menu

import android.content.Context

/** The item that a menu row stands for, with the context of its view. */
class MenuItemData(val context: Context, val data: Any?)
