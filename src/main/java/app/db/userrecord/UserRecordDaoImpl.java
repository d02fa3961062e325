/*
 * Implements the user_record DAO on Room's runtime helpers: findFirst runs a query and maps at
 * most one row into a SettingsRecord, and update writes a record back by id inside a transaction
 * through the update adapter built in the constructor.
 */
package app.db.userrecord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserRecordDaoImpl implements UserRecordDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SettingsRecord> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<SettingsRecord> updateAdapter;

    public UserRecordDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new UserRecordInsertionAdapter(this, database);
        this.updateAdapter = new UserRecordUpdateAdapter(this, database);
    }

    @Override
    public SettingsRecord findFirst() {
        SettingsRecord record;
        // No bind arguments, hence the count 0; the pooled query must be released on both exits
        // below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_record LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indices are resolved before reading, so a missing column throws at once instead of
            // mis-mapping fields.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "total_day");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "running_day");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_date");
            // LIMIT 1 has no ORDER BY, so SQLite picks the row; an empty table yields null.
            if(cursor.moveToFirst()) {
                record = new SettingsRecord();
                record.id = cursor.getInt(columnIndexOrThrow);
                record.totalDay = cursor.getInt(columnIndexOrThrow2);
                record.runningDay = cursor.getInt(columnIndexOrThrow3);
                // getString gives null when last_date is SQL NULL.
                record.lastDate = cursor.getString(columnIndexOrThrow4);
            }
            else {
                record = null;
            }
        }
        catch(Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }

        cursor.close();
        query.release();
        return record;
    }

    @Override
    public void update(SettingsRecord settings) {
        this.database.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only if handle does not throw; otherwise endTransaction
        // rolls the update back.
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(settings);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
