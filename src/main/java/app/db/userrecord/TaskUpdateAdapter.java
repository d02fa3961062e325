/*
 * Builds the UPDATE for a Task, rewriting every column of the row whose id matches the object's
 * id; TaskDaoImpl.update drives it through handle.
 */
package app.db.userrecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class TaskUpdateAdapter extends EntityDeletionOrUpdateAdapter<Task> {
    public final TaskDaoImpl dao;

    public TaskUpdateAdapter(TaskDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Eleven slots: ten SET values in column order, then the id for WHERE; writing id to
        // itself leaves the key unchanged.
        return "UPDATE OR ABORT `task` SET `id` = ?,`name` = ?,`duration_in_min` = ?,`start_hour` = ?,`start_min` = ?,`end_hour` = ?,`end_min` = ?,`mark_times` = ?,`icon_index` = ?,`task_type` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.durationInMin);
        stmt.bindLong(4, value.startHour);
        stmt.bindLong(5, value.startMin);
        stmt.bindLong(6, value.endHour);
        stmt.bindLong(7, value.endMin);
        stmt.bindLong(8, value.markTimes);
        stmt.bindLong(9, value.iconIndex);
        if (value.taskType == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.taskType);
        }
        // If no row has this id, the update touches nothing and raises no error.
        stmt.bindLong(11, value.id);
    }
}
