/*
 * Checks the start screen RecoverMedia. Its list must show the five categories in order, and
 * tapping each one opens a dialog. The dialog's scan button starts the matching recover screen
 * with typeSearch, and its saved button starts ShowSavedMedia with mediaType, both carrying the
 * category title.
 */
package com.app.datarecovery

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.datarecovery.ui.activities.RecoverMedia
import com.app.datarecovery.ui.activities.ShowSavedMedia
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    @Test
    fun categoriesLeadToTheirScreens() {
        val main = Robolectric.buildActivity(RecoverMedia::class.java).setup().get()
        // The list is found by position, as the first child of the content view.
        val list = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        val screens = listOf(
            RecoverImagesActivity::class.java, RecoverVideosActivity::class.java,
            RecoverAudiosActivity::class.java, RecoverDocsActivity::class.java, RecoverDocsActivity::class.java
        )
        for ((position, title) in listOf("Images", "Videos", "Audios", "Documents", "Apps").withIndex()) {
            assertEquals(title, list.row(position).findViewById<TextView>(R.id.title).text)
            list.row(position).performClick()
            assertTrue(main.dialog.isShowing)
            main.dialog.findViewById<View>(R.id.scanButton).performClick()
            // nextStartedActivity takes the intent off Robolectric's queue, so each started screen
            // is read once.
            val scan = shadowOf(main).nextStartedActivity
            assertEquals(screens[position].name, scan.component!!.className)
            assertEquals(title, scan.getStringExtra("typeSearch"))
            // The row is tapped again to show the dialog before its second button is used.
            list.row(position).performClick()
            main.dialog.findViewById<View>(R.id.savedButton).performClick()
            val saved = shadowOf(main).nextStartedActivity
            assertEquals(ShowSavedMedia::class.java.name, saved.component!!.className)
            assertEquals(title, saved.getStringExtra("mediaType"))
        }
        list.row(0).performClick()
        // Back on the category dialog must close it.
        main.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(main.dialog.isShowing)
    }
}
