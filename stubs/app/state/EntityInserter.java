package app.state;

import androidx.work.impl.WorkDatabase;

/** Stand-in for the persistence library's generated insert: kind 3 writes SystemIdInfo rows, replacing one with the same key. */
public final class EntityInserter {

    private final WorkDatabase database;
    public final int kind;

    public EntityInserter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insert(Object entity) {
        SystemIdInfo info = (SystemIdInfo) entity;
        database.db.execSQL("INSERT OR REPLACE INTO SystemIdInfo (work_spec_id, generation, system_id) VALUES (?, ?, ?)",
                new Object[]{info.workSpecId, info.generation, info.systemId});
    }
}
