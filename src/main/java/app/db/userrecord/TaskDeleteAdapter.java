/*
 * Supplies the DELETE for a Task keyed on its id; TaskDaoImpl.delete calls handle, which binds the
 * id and executes inside the caller's transaction.
 */
package app.db.userrecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class TaskDeleteAdapter extends EntityDeletionOrUpdateAdapter<Task> {
    public final TaskDaoImpl dao;

    public TaskDeleteAdapter(TaskDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `task` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Task value) {
        // Only the id is bound; every other field of the Task is ignored.
        stmt.bindLong(1, value.id);
    }
}
