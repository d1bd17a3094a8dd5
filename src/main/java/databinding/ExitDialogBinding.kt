/*
 * Inflates the exit dialog layout and exposes its stay button and exit card, each looked up once
 * at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.app.datarecovery.R

/**
 * View binding of layout exit_dialog.xml, written by hand.
 */
class ExitDialogBinding private constructor(val root: View) {
    val btnStay: View = root.findViewById(R.id.btnStay)
    val cardExit: View = root.findViewById(R.id.cardExit)

    companion object {
        // There is no parent, so the dialog attaches the root itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExitDialogBinding =
            ExitDialogBinding(inflater.inflate(R.layout.exit_dialog, null, false))
    }
}
