// Stand-in for androidx.sqlite's framework OpenHelper (R8 name x0.g_2): hands creation and upgrades to the callback.
package x0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Unlike androidx, downgrades are not passed to the callback and allowDataLossOnRecovery goes
 * unused.
 */
public final class g_2 extends SQLiteOpenHelper {
    public final d_2 dbRef;
    public final A4.g_2 callback;
    public final boolean allowDataLossOnRecovery;

    public g_2(Context context, String name, d_2 dbRef, A4.g_2 callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        callback.onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        callback.onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        // Unlike androidx, the callback's onOpen is never called.
        dbRef.database = database;
    }
}
