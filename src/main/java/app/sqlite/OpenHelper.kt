package app.sqlite

import android.database.sqlite.SQLiteDatabase

/** Opens a database, created or upgraded through its callback. */
interface OpenHelper {
    fun getWritableDatabase(): SQLiteDatabase

    interface Callback {
        val version: Int

        fun onCreate(db: SQLiteDatabase)

        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }
}
