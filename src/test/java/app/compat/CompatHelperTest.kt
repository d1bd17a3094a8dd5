/*
 * Runs CompatHelper under Robolectric in four areas. It covers lifecycle dispatch for an activity
 * that owns a LifecycleRegistry, shadow padding and drawable bounds for a card, bitmap, signature
 * and interrupt helpers, and the folder the open helper picks for a database. The lifecycle test
 * drives a real activity controller and also calls the pre-pause and post-resume callbacks by hand
 * to watch the registry move. The card test checks exact padding and bounds at one elevation, with
 * and without compat padding.
 */
package app.compat

import android.app.Activity
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import app.carddrawable.RoundedCardDrawable
import app.cardhost.CardDelegate
import app.sqlite.HelperConfiguration
import app.sqlite.OpenHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.InterruptedIOException

@RunWith(RobolectricTestRunner::class)
class CompatHelperTest {
    /**
     * The activity's lifecycle is the registry, and the setup call in onCreate is what lets later
     * activity events reach it.
     */
    class OwnerActivity : Activity(), LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            CompatHelper.setupLifecycleDispatch(this)
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    @Suppress("DEPRECATION")
    fun lifecycleFollowsTheActivityThroughCallbacksAndFragment() {
        val controller = Robolectric.buildActivity(OwnerActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.registry.currentState)
        // Calling setup a second time must not add another fragment, which single() checks.
        CompatHelper.setupLifecycleDispatch(activity)
        val fragments = activity.fragmentManager.fragments
        assertTrue(fragments.single() is ReportFragment)
        // Pre-pause alone moves the registry from RESUMED to STARTED, before the activity itself
        // pauses.
        LifecycleCallbacks().onActivityPrePaused(activity)
        assertEquals(Lifecycle.State.STARTED, activity.registry.currentState)
        // Post-resume brings it back to RESUMED.
        LifecycleCallbacks().onActivityPostResumed(activity)
        assertEquals(Lifecycle.State.RESUMED, activity.registry.currentState)
        // Pausing and stopping the controller lands on CREATED, and destroying it lands on
        // DESTROYED.
        controller.pause().stop()
        assertEquals(Lifecycle.State.CREATED, activity.registry.currentState)
        controller.destroy()
        assertEquals(Lifecycle.State.DESTROYED, activity.registry.currentState)
        // Dispatching to a plain Activity that is not a LifecycleOwner must not throw.
        CompatHelper.dispatchLifecycleEvent(Robolectric.buildActivity(Activity::class.java).get(), Lifecycle.Event.ON_START)
    }

    @Test
    fun cardIsPaddedByItsRoundedUpShadowOnlyWithCompatPadding() {
        // Compat padding is on, so the shadow should pad the card.
        val card = CardView(context).apply { useCompatPadding = true }
        val drawable = RoundedCardDrawable(Color.WHITE, 8f).apply { setBounds(0, 0, 100, 100) }
        var padding = IntArray(4)
        val delegate = object : CardDelegate {
            override val background = drawable
            override val cardView: View = card
            override fun getPreventCornerOverlap() = true
            override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
                padding = intArrayOf(left, top, right, bottom)
            }
        }
        CompatHelper().setCardElevation(delegate, 4f)
        // Elevation 4 gives whole-pixel padding of 7 left and right and 9 top and bottom.
        assertArrayEquals(intArrayOf(7, 9, 7, 9), padding)
        // The bounds are inset by the unrounded sizes 6.343 and 8.343, for example 100 − 6.343 =
        // 93.657; the padding above is these sizes rounded up.
        with(drawable.boundsF) {
            assertArrayEquals(floatArrayOf(6.343f, 8.343f, 93.657f, 91.657f), floatArrayOf(left, top, right, bottom), 0.001f)
        }
        // Without compat padding the padding drops to zero and the drawable fills its full 100 by
        // 100 bounds.
        card.useCompatPadding = false
        CompatHelper().setCardElevation(delegate, 4f)
        assertArrayEquals(intArrayOf(0, 0, 0, 0), padding)
        assertEquals(RectF(0f, 0f, 100f, 100f), drawable.boundsF)
    }

    @Test
    fun bitmapsSignaturesAndInterrupts() {
        val helper = CompatHelper()
        // An unpooled bitmap has exactly the requested width and height.
        val bitmap = helper.createBitmapUnpooled(3, 2, Bitmap.Config.ARGB_8888)
        assertEquals(3 to 2, bitmap.width to bitmap.height)
        assertEquals(Bitmap.Config.RGB_565, helper.createDirtyBitmap(1, 1, Bitmap.Config.RGB_565).config)
        helper.recycleBitmap(bitmap)
        assertTrue(bitmap.isRecycled)
        // The app's own package resolves, and an uninstalled name throws NameNotFoundException.
        helper.getSignatures(context.packageManager, context.packageName)
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            helper.getSignatures(context.packageManager, "not.installed")
        }
        // With no interrupt pending this returns normally. After interrupt() it throws
        // InterruptedIOException, and Thread.interrupted() returning true shows the flag was left
        // set; that call also clears the flag for later tests.
        helper.throwIfInterrupted()
        Thread.currentThread().interrupt()
        assertThrows(InterruptedIOException::class.java) { helper.throwIfInterrupted() }
        assertTrue(Thread.interrupted())
    }

    @Test
    fun openHelperOpensARealDatabaseCreatedByTheCallback() {
        var created = 0
        // The callback counts onCreate calls and creates table t, which the insert below needs.
        val callback = object : OpenHelper.Callback {
            override val version = 1
            override fun onCreate(db: SQLiteDatabase) {
                created++
                db.execSQL("CREATE TABLE t(x INTEGER)")
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // The flag true places the file in noBackupFilesDir, and false uses the usual database
        // path.
        val kept = CompatHelper().createOpenHelper(HelperConfiguration(context, "kept.db", callback, true)).getWritableDatabase()
        kept.execSQL("INSERT INTO t VALUES (?)", arrayOf(7))
        assertEquals(File(context.noBackupFilesDir, "kept.db").path, kept.path)
        val plain = CompatHelper().createOpenHelper(HelperConfiguration(context, "plain.db", callback, false)).getWritableDatabase()
        assertEquals(context.getDatabasePath("plain.db").path, plain.path)
        // Each new database file runs onCreate once, so two files give 2.
        assertEquals(2, created)
        // Reading back the inserted 7 shows the table made in onCreate is real and writable.
        kept.rawQuery("SELECT x FROM t", null).use { it.moveToFirst(); assertEquals(7, it.getInt(0)) }
    }
}
