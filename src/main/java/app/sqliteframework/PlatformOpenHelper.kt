/*
 * Adapts SQLiteOpenHelper to OpenHelper, taking the schema version from the callback and
 * forwarding create and upgrade to it.
 */
package app.sqliteframework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.sqlite.OpenHelper
import java.io.File

/**
 * Opens the database through Android's SQLiteOpenHelper, in the no-backup folder when asked.
 */
class PlatformOpenHelper(
    context: Context,
    name: String?,
    callback: OpenHelper.Callback,
    useNoBackupDirectory: Boolean
) : OpenHelper {
    /**
     * A null name stays null, giving an in-memory database. With useNoBackupDirectory, a name such
     * as "app.db" is resolved inside noBackupFilesDir.
     */
    private val path = if (name != null && useNoBackupDirectory) File(context.noBackupFilesDir, name).path else name

    private val delegate = object : SQLiteOpenHelper(context, path, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * SQLiteOpenHelper opens the database on first use, running onCreate or onUpgrade at that
     * point.
     */
    override fun getWritableDatabase(): SQLiteDatabase = delegate.writableDatabase
}
