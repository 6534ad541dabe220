// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback (R8 name A4.g_2).
package A4;

import android.database.sqlite.SQLiteDatabase;

public abstract class g_2 {
    public final int version;

    protected g_2(int version) {
        this.version = version;
    }

    /**
     * Receives SQLiteDatabase here; androidx.sqlite's Callback passes SupportSQLiteDatabase.
     */
    public abstract void onCreate(SQLiteDatabase database);

    public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
