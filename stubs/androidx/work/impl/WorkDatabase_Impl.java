package androidx.work.impl;

import android.content.Context;

/** Stand-in for the work scheduler's generated database: adds the SystemIdInfo table. */
public class WorkDatabase_Impl extends WorkDatabase {

    public WorkDatabase_Impl(Context context) {
        super(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS SystemIdInfo (work_spec_id TEXT NOT NULL, generation INTEGER NOT NULL DEFAULT 0, "
                + "system_id INTEGER NOT NULL, PRIMARY KEY(work_spec_id, generation))");
    }
}
