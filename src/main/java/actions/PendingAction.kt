package actions

/** Work handed to a click listener, done when the view is clicked. */
fun interface PendingAction {
    fun perform()
}
