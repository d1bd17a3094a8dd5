/*
 * Checks AppUtils under Robolectric. The tests cover how it logs result and diagnostic codes under
 * the ProfileInstaller tag, which states its constructors keep, how it replaces visibility flags,
 * and its line path and trigger name helpers. They also cover owner wrapping, a SQLite cache kept
 * in a holder, and sending an HTTP GET. The logging test reads the entries that ShadowLog
 * collected during that test.
 */
package app.util

import android.database.sqlite.SQLiteDatabase
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import owner.ProfileOwner
import support.RefHolder
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun logsEachResultByNameAndErrorsWithTheirThrowable() {
        val error = IllegalStateException("io")
        val utils = AppUtils()
        // The call that passes a throwable is expected to log at error level with that same
        // throwable attached, while the calls with null log at debug.
        utils.onResult(7, error)
        utils.onResult(11, null)
        // Code 9 is expected to log at debug with an empty message.
        utils.onResult(9, null)
        utils.onDiagnostic()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(
            listOf(Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "RESULT_DELETE_SKIP_FILE_SUCCESS",
                Log.DEBUG to "", Log.DEBUG to "DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
            logs.map { it.type to it.msg }
        )
        assertSame(error, logs[0].throwable)
    }

    @Test
    fun constructorsKeepOnlyKnownStates() {
        assertEquals(24, AppUtils().state)
        // Each input is paired with the state it must yield: 3, 19, 26 and 29 stay as given, while
        // 20, 25 and 30 all become 2. The second argument is held at 0.
        assertEquals(listOf(2, 3, 19, 2, 2, 26, 29, 2), listOf(2, 3, 19, 20, 25, 26, 29, 30).map { AppUtils(it, 0).state })
    }

    @Test
    fun visibilityFlagsReplaceOnlyTheVisibilityBits() {
        // The view is made clickable first so the last assertion shows the setter leaves flags
        // other than visibility alone.
        val view = View(RuntimeEnvironment.getApplication()).apply { isClickable = true }
        AppUtils().setVisibilityFlags(view, View.GONE)
        assertEquals(View.GONE, view.visibility)
        // Setting INVISIBLE after GONE checks that the old bits are cleared. GONE is 8 and
        // INVISIBLE is 4, so OR-ing them would give 12 rather than 4.
        AppUtils().setVisibilityFlags(view, View.INVISIBLE)
        assertEquals(View.INVISIBLE, view.visibility)
        assertTrue(view.isClickable)
    }

    @Test
    fun lineTriggerNameAndOwner() {
        val bounds = RectF()
        // Exact bounds of the line from (1, 2) to (5, 8) must be the rectangle spanned by its two
        // end points.
        AppUtils.createLine(1f, 2f, 5f, 8f).computeBounds(bounds, true)
        assertEquals(RectF(1f, 2f, 5f, 8f), bounds)
        // The name is room_table_modification_trigger_, then the table, an underscore and the
        // operation, all wrapped in backticks.
        assertEquals("`room_table_modification_trigger_user_INSERT`", AppUtils.triggerName("user", "INSERT"))
        val owner = object : ProfileOwner {}
        assertSame(owner, AppUtils.wrapOwner(owner).owner)
    }

    @Test
    fun sqliteCacheIsReusedOnlyForTheSameDatabase() {
        val holder = RefHolder()
        val first = SQLiteDatabase.create(null)
        val cache = AppUtils.getOrCreateSqliteCache(holder, first)
        assertSame(cache, AppUtils.getOrCreateSqliteCache(holder, first))
        val other = AppUtils.getOrCreateSqliteCache(holder, SQLiteDatabase.create(null))
        assertNotSame(cache, other)
        // The cache for the new database replaces the old one in the holder, so only the latest
        // database's cache is kept.
        assertSame(other, holder.cache)
    }

    @Test
    fun openHttpConnectionSendsAGet() {
        // Port 0 lets the system pick a free loopback port, which is read back from server.address
        // to build the URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var asked = ""
        server.createContext("/") { exchange ->
            asked = exchange.requestMethod + " " + exchange.requestURI
            // A length of -1 sends 204 with no body, so the client can read the code without
            // consuming a body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val response = AppUtils.openHttpConnection("http://localhost:${server.address.port}/files")
            assertEquals(204, response.connection.responseCode)
            // asked is written on the server's handler thread. responseCode only returns after the
            // handler has sent its response, so asked is set by this point.
            assertEquals("GET /files", asked)
        } finally {
            // stop(0) closes the server at once, so the port is freed even when an assertion
            // fails.
            server.stop(0)
        }
    }
}
