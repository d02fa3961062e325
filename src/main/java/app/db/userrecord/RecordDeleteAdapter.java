/*
 * Supplies the delete statement for a Record: Room compiles createQuery once and calls bind for
 * each entity, so only the id decides which row is removed.
 */
package app.db.userrecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class RecordDeleteAdapter extends EntityDeletionOrUpdateAdapter<Record> {
    public final RecordDaoImpl dao;

    public RecordDeleteAdapter(RecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `record` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Record value) {
        // Binds the single placeholder; slot indexes start at 1. A record whose id matches no row
        // deletes nothing.
        stmt.bindLong(1, value.id);
    }
}
