/*
 * Builds the INSERT for a Task, binding ten fields by position; TaskDaoImpl.insert passes a whole
 * array, and each element is bound and executed in turn.
 */
package app.db.userrecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class TaskInsertAdapter extends EntityInsertionAdapter<Task> {
    public final TaskDaoImpl dao;

    public TaskInsertAdapter(TaskDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `task` (`id`,`name`,`duration_in_min`,`start_hour`,`start_min`,`end_hour`,`end_min`,`mark_times`,`icon_index`,`task_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.id);
        // Only name and taskType are objects; a null one becomes SQL NULL, while the int fields
        // are always bound.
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
    }
}
