package v0;

import android.database.sqlite.SQLiteStatement;

/** Stand-in for Room's minified SupportSQLiteStatement (an Android archive). */
public class j_2 {
    final SQLiteStatement statement;

    public j_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Runs the update or delete; the count of changed rows. */
    public int a() {
        return statement.executeUpdateDelete();
    }
}
