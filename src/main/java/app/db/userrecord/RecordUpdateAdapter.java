/*
 * Builds the UPDATE for a Record, overwriting all nine columns of the row whose id matches, with
 * the same null-to-NULL handling as the insert adapter. Slot positions in bind must follow the SET
 * list in createQuery.
 */
package app.db.userrecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class RecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<Record> {
    public final RecordDaoImpl dao;

    public RecordUpdateAdapter(RecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Ten placeholders: nine for SET in column order, then the id for WHERE; SET id writes
        // back the same value, so the key stays unchanged.
        return "UPDATE OR ABORT `record` SET `id` = ?,`task_id` = ?,`task_duration` = ?,`start_date` = ?,`start_time` = ?,`end_date` = ?,`end_time` = ?,`task_name` = ?,`task_desc` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.taskId);
        stmt.bindLong(3, value.taskDuration);
        if (value.startDate == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.startDate);
        }
        if (value.startTime == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.startTime);
        }
        if (value.endDate == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.endDate);
        }
        if (value.endTime == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.endTime);
        }
        if (value.taskName == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.taskName);
        }
        if (value.taskDesc == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.taskDesc);
        }
        // Binds slot 10, the WHERE id; if no row has this id, the statement changes nothing.
        stmt.bindLong(10, value.id);
    }
}
