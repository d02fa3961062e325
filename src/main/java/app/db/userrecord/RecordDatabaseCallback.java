/*
 * Runs only when Room first creates the database. It seeds three rows into the task table and one
 * starting row into user_record, using raw ContentValues inserts keyed by column name.
 */
package app.db.userrecord;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

// 设置初始数据

public final class RecordDatabaseCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        ContentValues contentValues = new ContentValues();
        contentValues.put("name","练习英语听力");
        contentValues.put("icon_index",4);
        contentValues.put("duration_in_min",25);
        contentValues.put("task_type","common");
        // CONFLICT_NONE applies SQLite's default conflict handling; on a failed insert the call
        // throws, and the exception leaves onCreate.
        db.insert("task",SQLiteDatabase.CONFLICT_NONE,contentValues);

        // A fresh ContentValues for each row keeps earlier keys from carrying over; reusing one
        // object would give the third row duration_in_min 25.
        contentValues = new ContentValues();
        contentValues.put("name","锻炼身体");
        contentValues.put("icon_index",5);
        contentValues.put("duration_in_min",25);
        contentValues.put("task_type","common");
        db.insert("task",SQLiteDatabase.CONFLICT_NONE,contentValues);

        // This timing row sets start and end hour and minute instead of duration_in_min.
        contentValues = new ContentValues();
        contentValues.put("name","早睡早起");
        contentValues.put("icon_index",6);
        contentValues.put("start_hour",23);
        contentValues.put("start_min",0);
        contentValues.put("end_hour",7);
        contentValues.put("end_min",0);
        contentValues.put("task_type","timing");
        db.insert("task",SQLiteDatabase.CONFLICT_NONE,contentValues);

        contentValues = new ContentValues();
        contentValues.put("last_date","");
        contentValues.put("total_day",0);
        contentValues.put("running_day",0);
        db.insert("user_record",SQLiteDatabase.CONFLICT_NONE,contentValues);
    }
}
