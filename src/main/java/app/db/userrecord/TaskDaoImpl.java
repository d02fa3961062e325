/*
 * Implements TaskDao directly against a RoomDatabase. getAll runs the select through a pooled
 * query, maps each cursor row to a new Task by column name, and closes and releases both
 * afterwards; insert, update and delete each wrap one adapter call in a transaction on the same
 * database. The adapters are created once in the constructor and reused for every call.
 */
package app.db.userrecord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskDaoImpl implements TaskDao {
    public final RoomDatabase database;

    /**
     * Each adapter caches its compiled statement against database, so these are built once rather
     * than per call.
     */
    public final EntityInsertionAdapter<Task> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<Task> updateAdapter;

    public final EntityDeletionOrUpdateAdapter<Task> deleteAdapter;

    /**
     * The adapters receive both this object and the database, so they are built only after
     * database is assigned.
     */
    public TaskDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new TaskInsertAdapter(this, database);
        this.deleteAdapter = new TaskDeleteAdapter(this, database);
        this.updateAdapter = new TaskUpdateAdapter(this, database);
    }

    @Override
    public List<Task> getAll() {
        final String sql = "SELECT * FROM task";
        // Borrows a query object from Room's pool with zero bound arguments; it must be released
        // afterwards, which the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room's guard against running this blocking query while a suspending transaction is in
        // progress.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is attached.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Indexes are looked up once by name, so column order in the table does not matter; a
            // missing column throws before any row is read.
            final int itemSqlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int itemDurationInMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_in_min");
            final int itemStartHourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_hour");
            final int itemStartMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_min");
            final int itemEndHourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_hour");
            final int itemEndMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_min");
            final int itemMarkTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mark_times");
            final int itemIconIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_index");
            final int itemTaskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_type");

            // getCount sizes the list up front; an empty table yields an empty list, not null.
            final List<Task> items = new ArrayList<Task>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Task item = new Task();
                item.id = cursor.getInt(itemSqlIndex);
                item.name = cursor.getString(itemNameIndex);
                item.durationInMin = cursor.getInt(itemDurationInMinIndex);
                item.startHour = cursor.getInt(itemStartHourIndex);
                item.startMin = cursor.getInt(itemStartMinIndex);
                item.endHour = cursor.getInt(itemEndHourIndex);
                item.endMin = cursor.getInt(itemEndMinIndex);
                item.markTimes = cursor.getInt(itemMarkTimesIndex);
                item.iconIndex = cursor.getInt(itemIconIndexIndex);
                item.taskType = cursor.getString(itemTaskTypeIndex);
                items.add(item);
            }
            return items;
        } finally {
            // Runs on success and on exceptions alike, closing the cursor and returning the query
            // object to the pool.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void update(Task task) {
        database.assertNotSuspendingTransaction();
        // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the change back.
        database.beginTransaction();
        try {
            updateAdapter.handle(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(Task... tasks) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All tasks go in this one transaction, so a failure on any of them, such as an OR
            // ABORT conflict, undoes the whole batch.
            insertAdapter.insert(tasks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(Task task) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
