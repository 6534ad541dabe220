// Stand-in for Room's SharedSQLiteStatement (R8 name s0.r_2): compiles its statement on demand.
package s0;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class r_2 {
    public final SQLiteDatabase database;
    public final String query;

    public r_2(SQLiteDatabase database, String query) {
        this.database = database;
        this.query = query;
    }

    // createNewStatement
    public final SQLiteStatement b() {
        return database.compileStatement(query);
    }
}
