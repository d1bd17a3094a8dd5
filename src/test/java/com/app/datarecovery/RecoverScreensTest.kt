/*
 * Runs each of the four recover screens through one shared flow. The flow scans files seeded on
 * external storage, lists the matches, and selects rows both singly and with select-all. It then
 * recovers the selection into MediaRecovery/<type> and leaves through the exit dialog and the scan
 * dialog's back key. Each test supplies the screen class, the typeSearch value, the extension to
 * seed, the expected grid columns, a kind for DialogKeyListener and whether back on the scan
 * dialog finishes the screen. MediaUtils.currentFiles and the saved-file list are shared state
 * that the screens write and the assertions read.
 */
package com.app.datarecovery

import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.RecoveryRecord
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.MediaUtils
import base.DialogHost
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import recover.listeners.DialogKeyListener
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecoverScreensTest {
    @Test
    fun audios() = flow(RecoverAudiosActivity::class.java, "Audios", "mp3", 1, 0, true) { it.activeDialog }

    /**
     * The Apps search runs in RecoverDocsActivity, seeded with apk files and shown in a single
     * column.
     */
    @Test
    fun apps() = flow(RecoverDocsActivity::class.java, "Apps", "apk", 1, 1, false) { it.activeDialog }

    @Test
    fun images() = flow(RecoverImagesActivity::class.java, "Images", "png", 3, 2, true) { it.activeDialog }

    @Test
    fun videos() = flow(RecoverVideosActivity::class.java, "Videos", "mp4", 3, 3, false) { it.activeDialog }

    /** Scan, list, select, select all, recover and the exit dialog of one recover screen. */
    private fun <T : DialogHost> flow(
        screen: Class<T>, type: String, ext: String, columns: Int, keyKind: Int, backFinishes: Boolean,
        scanDialog: (T) -> Dialog?
    ) {
        val root = Environment.getExternalStorageDirectory()
        // The test seeds two matching files, one nested and with an upper-case extension, plus one
        // with another extension. Only a and b may be listed, so matching must ignore case,
        // descend into folders and skip other extensions.
        File(root, "a.$ext").writeText("first")
        File(root, "deep/b.${ext.uppercase()}").apply { parentFile!!.mkdirs() }.writeText("second")
        File(root, "c.none").writeText("other")
        // The type travels in the typeSearch extra. setup runs the screen through create, start
        // and resume, after which its scan dialog is expected to exist.
        val activity = Robolectric.buildActivity(screen, Intent().putExtra("typeSearch", type)).setup().get()
        val dialog = scanDialog(activity)!!
        // The scan dialog's title must begin with the storage root path.
        assertTrue(dialog.findViewById<TextView>(R.id.title).text.startsWith(root.path))
        if (type == "Apps") {
            val image = dialog.findViewById<ImageView>(R.id.iv).drawable
            assertEquals(R.drawable.filter_title_orange, shadowOf(image).createdFromResId)
        }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The listing arrives from background work, so awaitMain runs posted main-thread work
        // until the adapter is set. By then the scan dialog must be dismissed.
        awaitMain { list.adapter != null }
        assertFalse(dialog.isShowing)
        assertEquals(columns, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("a", "b"), MediaUtils.currentFiles.map { File(it!!).nameWithoutExtension }.sorted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)

        val button = activity.findViewById<Button>(R.id.recoverButton)
        button.performClick()
        // With nothing selected, the click shows a toast whose first 13 characters are Please
        // select, and nothing is saved.
        assertEquals("Please select", ShadowToast.getTextOfLatestToast().substring(0, 13))
        assertEquals(0, MediaUtils.loadSavedFiles(activity).size)

        // One tap selects the row, which shows in the button count and in the check icon. A second
        // tap clears the selection again.
        list.row(0).performClick()
        assertEquals("Recover Now (1)", button.text)
        val check = list.row(0).findViewById<ImageView>(R.id.imagePlay).drawable
        assertEquals(R.drawable.ic_baseline_check_circle_24, shadowOf(check).createdFromResId)
        list.row(0).performClick()
        assertEquals("Recover Now", button.text)
        // The toast is reset so the next assertion sees a new toast, not the one left over from
        // the first click.
        ShadowToast.reset()
        button.performClick()
        assertEquals("Please select", ShadowToast.getTextOfLatestToast().substring(0, 13))
        val all = activity.findViewById<CheckBox>(R.id.selectAllCheckBox)
        // Checking select-all selects both rows, and unchecking it clears them, without any taps.
        all.isChecked = true
        assertEquals("Recover Now (2)", button.text)
        all.isChecked = false
        assertEquals("Recover Now", button.text)
        list.row(0).performClick()
        list.row(1).performClick()
        assertEquals("Recover Now (2)", button.text)

        // Recovering clears the selection, so the button text loses its count.
        button.performClick()
        assertEquals("Recover Now", button.text)
        list.row(0).performClick()
        assertEquals("Recover Now (1)", button.text)
        // Row 0 is already selected and select-all selects both, so the tap on row 1 deselects it,
        // leaving a count of 1.
        all.isChecked = true
        list.row(1).performClick()
        assertEquals("Recover Now (1)", button.text)
        assertEquals("Files Recovered Successfully", ShadowToast.getTextOfLatestToast())
        // Copies are written under MediaRecovery/<type>. The walk keeps files only and compares
        // their texts with the two seeded files.
        val copies = File(root, "MediaRecovery/$type").walk().filter { it.isFile }.map { it.readText() }
        assertEquals(listOf("first", "second"), copies.sorted().toList())
        // Each recovered copy is also saved as a RecoveryRecord carrying the type and the path of
        // an existing file.
        val records = MediaUtils.loadSavedFiles(activity).map { it as RecoveryRecord }
        assertEquals(listOf(type, type), records.map { it.type })
        assertTrue(records.all { File(it.path).isFile })

        // Back opens the exit dialog. Stay dismisses it and keeps the screen, while a second back
        // followed by cardExit finishes the screen.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        exit.findViewById<View>(R.id.btnStay).performClick()
        assertFalse(exit.isShowing || activity.isFinishing)
        activity.onBackPressed()
        exit.findViewById<View>(R.id.cardExit).performClick()
        assertTrue(activity.isFinishing && !exit.isShowing)

        // A fresh screen is built because the first one is finishing. The listener is bound to
        // this new screen, and the assertions read its own scan dialog and finishing state.
        val scanned = Robolectric.buildActivity(screen, Intent().putExtra("typeSearch", type)).setup().get()
        // KeyEvent(0, 4) is a down event for KEYCODE_BACK.
        DialogKeyListener(scanned, keyKind).onKey(dialog, KeyEvent.KEYCODE_BACK, KeyEvent(0, 4))
        assertFalse(scanDialog(scanned)!!.isShowing)
        // Back on the scan dialog finishes the audios and images screens but not the apps and
        // videos screens.
        assertEquals(backFinishes, scanned.isFinishing)
        // The screen's back button finishes it for every key kind.
        scanned.findViewById<View>(R.id.backButton).performClick()
        assertTrue(scanned.isFinishing)
    }
}
