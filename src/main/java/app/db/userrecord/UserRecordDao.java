/*
 * Room DAO for user_record: read one row, or write a row back by its primary key.
 */
package app.db.userrecord;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface UserRecordDao {
    @Query("SELECT * FROM user_record LIMIT 1")
    SettingsRecord findFirst();

    @Update
    void update(SettingsRecord settingsRecord);
}
