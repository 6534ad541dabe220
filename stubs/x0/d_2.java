// Stand-in for androidx.sqlite's DBRefHolder (R8 name x0.d_2): the database an open helper has opened.
package x0;

import android.database.sqlite.SQLiteDatabase;

public final class d_2 {
    public SQLiteDatabase database;
}
