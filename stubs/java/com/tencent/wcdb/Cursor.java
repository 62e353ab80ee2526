// Stand-in for WCDB's cursor type (com.tencent.wcdb.Cursor), which a desktop JVM cannot load with its native
// library: the android.database.Cursor that the stand-in SQLiteDatabase returns.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
