/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, whose native code ships for
 * Android only. It hands on to android.database.sqlite and does not encrypt.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

/**
 * Only rawQuery is offered, unlike SQLCipher's class, which also has execSQL and insert.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; this stand-in has none to load. */
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }
}
