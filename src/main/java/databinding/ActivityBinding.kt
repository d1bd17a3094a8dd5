/*
 * Inflates the activity layout and looks up each of its views once, so callers reach them as typed
 * properties instead of calling findViewById themselves.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.datarecovery.R

/**
 * View binding of layout activity.xml, written by hand.
 */
class ActivityBinding private constructor(val root: View) {
    /**
     * Every lookup runs during construction, and the declared types are non-null, so an id missing
     * from the layout fails here rather than at first use.
     */
    val titleText: TextView = root.findViewById(R.id.titleText)
    val backButton: View = root.findViewById(R.id.backButton)
    val contentLayout: View = root.findViewById(R.id.contentLayout)
    val recoverButton: Button = root.findViewById(R.id.recoverButton)
    val selectAllCheckBox: CheckBox = root.findViewById(R.id.selectAllCheckBox)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val emptyView: View = root.findViewById(R.id.emptyView)

    companion object {
        // The inflater gets no parent and attachToRoot false, so the root's XML layout params stay
        // unused until a caller adds the view somewhere.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding =
            ActivityBinding(inflater.inflate(R.layout.activity, null, false))
    }
}
