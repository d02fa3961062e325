/*
 * Binds a SettingsRecord into an UPDATE of user_record that rewrites all four columns of the row
 * matching its id.
 */
package app.db.userrecord;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class UserRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<SettingsRecord> {
    public final UserRecordDaoImpl owner;

    public UserRecordUpdateAdapter(UserRecordDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SettingsRecord entity) {
        stmt.bindLong(1, ((long)entity.id));
        stmt.bindLong(2, ((long)entity.totalDay));
        stmt.bindLong(3, ((long)entity.runningDay));
        if(entity.lastDate == null) {
            stmt.bindNull(4);
        }
        else {
            stmt.bindString(4, entity.lastDate);
        }

        // WHERE `id` = ?
        stmt.bindLong(5, ((long)entity.id));
    }

    @Override
    public String createQuery() {
        // The id is bound twice, as new value and as key, so a record whose id matches no row
        // changes nothing.
        return "UPDATE OR ABORT `user_record` SET `id` = ?,`total_day` = ?,`running_day` = ?,`last_date` = ? WHERE `id` = ?";
    }
}
