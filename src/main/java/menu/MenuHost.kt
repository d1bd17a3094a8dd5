package menu

/** The screen that handles taps on the entries of a menu list. */
interface MenuHost {
    fun onMenuItemClick(position: Int)
}
