/*
 * Binds a SettingsRecord into an INSERT for user_record; parameters 1 to 4 follow the column order
 * in createQuery.
 */
package app.db.userrecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class UserRecordInsertionAdapter extends EntityInsertionAdapter<SettingsRecord> {
    public final UserRecordDaoImpl owner;

    public UserRecordInsertionAdapter(UserRecordDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SettingsRecord entity) {
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.totalDay);
        stmt.bindLong(3, entity.runningDay);
        if(entity.lastDate == null) {
            stmt.bindNull(4);
        }
        else {
            stmt.bindString(4, entity.lastDate);
        }
    }

    @Override
    public String createQuery() {
        // nullif turns id 0 into NULL so AUTOINCREMENT assigns one: id 0 inserts a new row, id 5
        // inserts as 5, and OR ABORT fails if 5 exists.
        return "INSERT OR ABORT INTO `user_record` (`id`,`total_day`,`running_day`,`last_date`) VALUES (nullif(?, 0),?,?,?)";
    }
}
