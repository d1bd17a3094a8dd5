package base

import android.app.Activity

/**
 * The base class of every screen; the key listeners of its dialogs take it.
 */
open class DialogHost : Activity()
