/*
 * Groups unrelated helpers in one class: a logger for profile-install result codes, fixed
 * float-range answers, a reflective view-visibility setter, and a recover-button label updater
 * that picks its screen by state. Its companion adds static helpers for an HTTP GET, one-segment
 * paths, trigger names and a per-holder SQLite cache. The state field starts as the first
 * constructor argument, and the secondary constructors differ only in how that value is chosen.
 * The reflected view-flags field lives in the companion and is shared by every instance.
 */
package app.util

import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.util.Log
import android.view.View
import android.widget.TextView
import com.app.datarecovery.ui.activities.recover.RecoverAudiosActivity
import com.app.datarecovery.ui.activities.recover.RecoverDocsActivity
import com.app.datarecovery.ui.activities.recover.RecoverImagesActivity
import com.app.datarecovery.ui.activities.recover.RecoverVideosActivity
import app.selection.RecoverState
import profile.ProfileListener
import owner.ProfileOwner
import owner.ProfileOwnerWrapper
import sqlite.SqliteCache
import support.HttpResponse
import support.RefHolder
import androidx.dynamicanimation.animation.FloatValueHolder
import java.io.IOException
import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.URL

open class AppUtils(id: Int, o: Any?) : ProfileWriter, ProfileListener {
    /**
     * Maps the code to its constant name, with an empty string for unlisted codes such as 9. Codes
     * 6, 7 and 8 are logged as errors with data cast to Throwable, and all others are logged at
     * debug level. Non-null data that is not a Throwable makes those three codes throw
     * ClassCastException.
     */
    final override fun onResult(diagnosticCode: Int, data: Any?) {
        when (diagnosticCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }.also { when(diagnosticCode) {
            6 -> {
                Log.e(/* tag = */ "ProfileInstaller", /* msg = */ it, /* tr = */ data as Throwable?)
            }
            7 -> {
                Log.e(/* tag = */ "ProfileInstaller", /* msg = */ it, /* tr = */ data as Throwable?)
            }
            8 -> {
                Log.e(/* tag = */ "ProfileInstaller", /* msg = */ it, /* tr = */ data as Throwable?)
            }
            else -> {
                Log.d(/* tag = */ "ProfileInstaller", /* msg = */ it)
            }
        } }
    }

    final override fun accepts(f: Float): Boolean {
        throw IllegalStateException("not implemented");
    }

    final override fun currentHolder(): FloatValueHolder {
        throw IllegalStateException("not implemented")
    }

    /**
     * This and the next two return constants, so the range is always 0 to 1 and no change is ever
     * reported.
     */
    final override fun endValue(): Float {
        return 1.0f
    }

    final override fun startValue(): Float {
        return 0.0f
    }

    final override fun changedAt(f: Float): Boolean {
        return false
    }

    /**
     * Defaults state to 24.
     */
    constructor() : this(24, null)

    constructor(offset: Int) : this(offset, null)

    @JvmField
    var state: Int = id

    /**
     * Keeps code as state when it lies in 3..19 or 26..29 and uses 2 otherwise; for example 20
     * becomes 2 and 27 stays 27.
     */
    constructor(code: Int, iv: Int) : this(
        when (code) {
            in 3..19 -> code
            in 26..29 -> code
            else -> 2;

        }, null
    ) {
    }

    final override fun isEmpty(): Boolean {
        return true
    }

    final override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The lookup runs only on the first call in the process. The fetched flag is set even when the
     * lookup fails, so later calls then skip both the lookup and the write.
     */
    open fun setVisibilityFlags(view: View?, flag: Int) {
        // mViewFlags is not public, so it is looked up once by reflection
        if (AppUtils.viewFlagsFetched == false) {
            try {
                AppUtils.viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    this.isAccessible = true
                };
            } catch (exception: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            AppUtils.viewFlagsFetched = true
        }
        if (AppUtils.viewFlagsField != null) {
            try {
                // The view must be non-null, since reading an instance field from null throws
                // NullPointerException, which is not caught here. Example: flags 0x1C with flag
                // 0x4 gives (0x1C and -13) = 0x10, then 0x10 or 0x4 = 0x14.
                val viewFlags = (AppUtils.viewFlagsField)?.getInt(view)!!;
                // replace the visibility bits (mask 0xC) with the given flag
                (AppUtils.viewFlagsField)?.setInt(view, flag or (viewFlags and -13));
            } catch (iae: IllegalAccessException) {
            }
        }
    }

    /**
     * State 26 updates the audios screen, 27 docs, 28 images, and any other value the videos
     * screen. The count appears only when above zero, e.g. 3 gives "Recover Now (3)".
     */
    fun updateRecoverButton() {
        val files = "Recover Now";
        when (state != 26) {
            true -> when (state != 27) {
                true -> when (state != 28) {
                    true -> (RecoverVideosActivity.binding.recoverButton as TextView).setText(if (
                        RecoverState.selectedCount > 0
                    ) "Recover Now (${RecoverState.selectedCount})" else files);
                    else -> (RecoverImagesActivity.binding.recoverButton as TextView).setText(if (
                        RecoverState.selectedCount > 0
                    ) "Recover Now (${RecoverState.selectedCount})" else files);
                };
                else -> (RecoverDocsActivity.binding.recoverButton as TextView).setText(if (
                    RecoverState.selectedCount > 0
                ) "Recover Now (${RecoverState.selectedCount})" else files);
            };
            else -> (RecoverAudiosActivity.binding.recoverButton as TextView).setText(if (RecoverState.selectedCount > 0) "Recover Now (${RecoverState.selectedCount})" else files);
        };
    }

    companion object {
        @JvmStatic
        fun wrapOwner(owner: ProfileOwner): ProfileOwnerWrapper {
            return ProfileOwnerWrapper(owner)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(urlString: String): HttpResponse {
            // The connection is already connected when wrapped, and a failure to open or connect
            // propagates as IOException.
            val connection = URL(urlString).openConnection() as HttpURLConnection;
            connection.requestMethod = "GET";
            connection.connect();
            return HttpResponse(connection);
        }

        @JvmStatic
        fun createLine(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            return path;
        }

        @JvmStatic
        fun triggerName(tableName: String, triggerType: String): String {
            // For example, table "user" and type "INSERT" give
            // `room_table_modification_trigger_user_INSERT`, backticks included.
            return """`room_table_modification_trigger_${tableName}_${triggerType}`""";
        }

        @JvmStatic
        fun getOrCreateSqliteCache(refHolder: RefHolder, sqLiteDatabase: SQLiteDatabase): SqliteCache {
            // The stored cache is reused only when it was built for the same database. Otherwise a
            // new cache replaces it in refHolder. A stored object of another type throws
            // ClassCastException.
            var cache = refHolder.cache as SqliteCache?;
            if (cache != null && cache?.database == sqLiteDatabase) {
                return cache;
            }

            cache = SqliteCache(sqLiteDatabase);
            refHolder.cache = cache;
            return cache;
        }

        /**
         * Stays null if mViewFlags was not found, which disables the write in setVisibilityFlags.
         */
        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var viewFlagsFetched = false
    }
}
