// Stand-in for WCDB's database (com.tencent.wcdb.database.SQLiteDatabase), whose native library a desktop JVM
// cannot load: the same calls on android.database.sqlite.SQLiteDatabase. The cipher key is accepted and not
// used, so the file is plain SQLite.
package com.tencent.wcdb.database;

import android.database.CursorWrapper;
import com.tencent.wcdb.Cursor;

public final class SQLiteDatabase {

    private final String path;
    private android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(String path) {
        this.path = path;
        this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, byte[] password, Object cipher,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(path);
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    /** Opens the file again read-write when the connection was closed. */
    public void reopenReadWrite() {
        if (!database.isOpen()) {
            database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
        }
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        return new WrappedCursor(database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public void close() {
        database.close();
    }

    private static final class WrappedCursor extends CursorWrapper implements Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
