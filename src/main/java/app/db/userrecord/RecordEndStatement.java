/*
 * Holds a reusable compiled update that sets one record's end date and time by id; callers bind
 * end_date, end_time and id to slots 1, 2 and 3 in that order.
 */
package app.db.userrecord;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class RecordEndStatement extends SharedSQLiteStatement {
    public final RecordDaoImpl dao;

    public RecordEndStatement(RecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE record SET end_date = ?, end_time = ? WHERE  id = ?";
    }
}
