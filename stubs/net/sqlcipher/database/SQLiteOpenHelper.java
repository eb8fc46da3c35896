/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper. It opens the database file
 * through android.database.sqlite's open helper, which calls onCreate and onUpgrade. The
 * passphrase is not used: nothing is encrypted.
 */
package net.sqlcipher.database;

import android.content.Context;

/**
 * Unlike SQLCipher's helper, this one has no getWritableDatabase, and its constructor takes
 * Android's CursorFactory rather than SQLCipher's own.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name,
                            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public SQLiteDatabase getReadableDatabase(String password) {
        return new SQLiteDatabase(helper.getReadableDatabase());
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
