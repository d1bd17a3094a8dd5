package sqlite

import android.database.sqlite.SQLiteDatabase

/** A cache kept for one database. */
class SqliteCache(val database: SQLiteDatabase)
