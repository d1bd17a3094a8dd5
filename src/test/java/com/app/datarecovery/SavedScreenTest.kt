/*
 * Tests ShowSavedMedia, which lists files already recovered under MediaRecovery/<type>. open seeds
 * the named files there, starts the screen with the mediaType extra and waits until the background
 * listing has set the adapter. The first test takes one Apps list through the row popup, preview,
 * recover, both delete paths and teardown. The second checks, for each media type, the grid width,
 * the row icon and which selection set a tap fills.
 */
package com.app.datarecovery

import android.content.Intent
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.recovery.ui.DialogButtonListener
import app.recovery.ui.RecoveryDialogs
import app.state.MediaUtils
import com.app.datarecovery.ui.activities.ShowSavedMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedScreenTest {
    /**
     * This is a getter so the path is taken when a test runs, not when the test class is built.
     */
    private val root get() = File(Environment.getExternalStorageDirectory(), "MediaRecovery")
    private val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

    private fun open(type: String, vararg names: String) = Robolectric.buildActivity(
        ShowSavedMedia::class.java, Intent().putExtra("mediaType", type)
    ).also { screen ->
        names.forEach { File(root, "$type/$it").apply { parentFile!!.mkdirs() }.writeText(it) }
        screen.setup()
        awaitMain { screen.get().binding.recyclerView.adapter != null }
    }

    @Test
    fun listPopupPreviewRecoverDeleteAndClose() {
        // Seeding currentFiles with a leftover scan path shows that opening this screen replaces
        // it with the saved listing.
        MediaUtils.currentFiles = arrayListOf("/left/by/a/scan.apk")
        // d.txt must not be listed, and old/b.apk must be, so the listing keeps apk files only and
        // descends into sub-folders.
        val controller = open("Apps", "a.apk", "old/b.apk", "c.apk", "d.txt")
        val screen = controller.get()
        val list = screen.binding.recyclerView
        val adapter = list.adapter as RecoveryDialogs
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("a.apk", "b.apk", "c.apk"), MediaUtils.currentFiles.map { File(it!!).name }.sorted())
        assertEquals(View.GONE, screen.binding.emptyView.visibility)
        // Each row shows the file name as its title and the full path as its subtitle, in
        // currentFiles order.
        assertEquals(File(MediaUtils.currentFiles[0]!!).name, list.row(0).findViewById<TextView>(R.id.recovery_dialog_title).text)
        assertEquals(MediaUtils.currentFiles[0], list.row(0).findViewById<TextView>(R.id.recovery_dialog_subtitle).text)

        // A plain row tap opens the adapter's popup, which the back key dismisses.
        list.row(0).performClick()
        assertTrue(adapter.popupDialog.isShowing)
        adapter.popupDialog.dispatchKeyEvent(back)
        assertFalse(adapter.popupDialog.isShowing)

        list.row(0).performClick()
        // Recovering from the popup writes a copy into the same Apps folder, so the four seeded
        // files plus one copy make 5 files.
        adapter.popupDialog.findViewById<View>(R.id.popupRecover).performClick()
        assertEquals(5, File(root, "Apps").walk().count { it.isFile })
        adapter.popupDialog.findViewById<View>(R.id.popupClose).performClick()
        assertFalse(adapter.popupDialog.isShowing)
        list.row(0).performClick()
        // A listener built with 1 is clicked directly and is expected to delete, show Successfully
        // Deleted and close the popup.
        DialogButtonListener(adapter, 1).onClick(list)
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast())
        assertFalse(adapter.popupDialog.isShowing)

        list.row(0).performClick()
        // Preview from the popup opens the screen's activeDialog, which the back key dismisses.
        adapter.popupDialog.findViewById<View>(R.id.popupPreview).performClick()
        assertTrue(screen.activeDialog!!.isShowing)
        screen.activeDialog!!.dispatchKeyEvent(back)
        assertFalse(screen.activeDialog!!.isShowing)

        // Tapping the row image opens the preview directly, and its details button brings back the
        // popup. The popup's delete then closes both dialogs.
        list.row(0).findViewById<View>(R.id.recovery_image_list_image_iv).performClick()
        screen.activeDialog!!.findViewById<View>(R.id.previewDetails).performClick()
        // The path is kept before deleting because the delete also removes it from currentFiles.
        val first = MediaUtils.currentFiles[0]!!
        adapter.popupDialog.findViewById<View>(R.id.popupDelete).performClick()
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast())
        assertFalse(adapter.popupDialog.isShowing || screen.activeDialog!!.isShowing)
        assertFalse(File(first).exists() || first in MediaUtils.currentFiles)

        list.row(1).findViewById<View>(R.id.recovery_image_list_image_iv).performClick()
        // Two entries are left here. Deleting from the preview removes only the second, both from
        // the list and from disk.
        val (kept, second) = MediaUtils.currentFiles.map { it!! }
        screen.activeDialog!!.findViewById<View>(R.id.previewDelete).performClick()
        assertFalse(screen.activeDialog!!.isShowing || File(second).exists())
        assertEquals(listOf(kept), MediaUtils.currentFiles)
        assertTrue(File(kept).exists())

        // scanning is expected to be false once the controller has paused, stopped and destroyed
        // the screen.
        assertTrue(screen.scanning)
        controller.pause().stop().destroy()
        assertFalse(screen.scanning)
    }

    @Test
    fun rowTapsSelectThroughEachTypesHolder() {
        // The icons are listed in the same order as the types.
        val icons = listOf(R.drawable.ic_image, R.drawable.ic_video, R.drawable.ic_audio, R.drawable.ic_docs)
        for ((i, type) in listOf("Images", "Videos", "Audios", "Documents").withIndex()) {
            // Each type is seeded with one file that uses the first extension of its category.
            val screen = open(type, "x." + MediaUtils.extensionsForCategory(type)[0]).get()
            val list = screen.binding.recyclerView
            // Images and Videos show three columns, Audios and Documents one.
            assertEquals(if (i < 2) 3 else 1, (list.layoutManager as GridLayoutManager).spanCount)
            list.row(0).performClick()
            assertEquals(setOf(0), (list.adapter as RecoveryDialogs).selection)
            val icon = list.row(0).findViewById<ImageView>(R.id.recovery_image_list_image_iv).drawable
            assertEquals(icons[i], shadowOf(icon).createdFromResId)
            // An adapter built with scannedType as its last argument must record taps in
            // scannedSelection and leave selection empty.
            val scanned = RecoveryDialogs(screen, screen, type, "scannedType")
            list.adapter = scanned
            list.row(0).performClick()
            assertEquals(setOf(0), scanned.scannedSelection)
            assertTrue(scanned.selection.isEmpty())
        }
        // With no files seeded, the empty view is shown.
        val empty = open("Apps").get()
        assertEquals(View.VISIBLE, empty.binding.emptyView.visibility)
    }
}
