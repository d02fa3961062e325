/*
 * Builds the INSERT for a Record and binds its nine fields by position, writing SQL NULL for any
 * null string field. The slot order in bind must match the column list in createQuery, or values
 * land in the wrong columns.
 */
package app.db.userrecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class RecordInsertAdapter extends EntityInsertionAdapter<Record> {
    public final RecordDaoImpl dao;

    public RecordInsertAdapter(RecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a record with an unset id gets a key chosen
        // by SQLite; OR ABORT stops the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `record` (`id`,`task_id`,`task_duration`,`start_date`,`start_time`,`end_date`,`end_time`,`task_name`,`task_desc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Record value) {
        // The numeric fields are primitives and are always bound as integers; only the string
        // fields need the null checks that follow.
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
    }
}
