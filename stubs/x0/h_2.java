// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper (R8 name x0.h_2): the settings its open helper is made from.
package x0;

import android.content.Context;

public final class h_2 {
    public final Context k;
    public final String l;
    public final A4.g_2 m;
    public final boolean n;
    public final boolean o;
    public boolean q;

    public h_2(Context context, String name, A4.g_2 callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.k = context;
        this.l = name;
        this.m = callback;
        this.n = useNoBackupDirectory;
        this.o = allowDataLossOnRecovery;
    }
}
