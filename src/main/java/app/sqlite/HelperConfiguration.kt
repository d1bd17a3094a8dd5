package app.sqlite

import android.content.Context

/**
 * What a database's open helper needs: a null name means an in-memory database.
 */
class HelperConfiguration(
    val context: Context,
    val name: String?,
    val callback: OpenHelper.Callback,
    val useNoBackupDirectory: Boolean
)
