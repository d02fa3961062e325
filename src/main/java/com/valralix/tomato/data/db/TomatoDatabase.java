/*
 * Provides one process-wide Room database named "tomato" for the Task, Record and SettingsRecord
 * entities, with DAO getters for tasks, user records and records. getInstance builds it lazily
 * from the context held by AppGlobals and adds a RecordDatabaseCallback to it.
 */
package com.valralix.tomato.data.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.userrecord.RecordDao;
import app.db.userrecord.RecordDatabaseCallback;
import app.db.userrecord.Record;
import app.db.userrecord.SettingsRecord;
import app.db.userrecord.Task;
import app.db.userrecord.TaskDao;
import app.db.userrecord.UserRecordDao;

import app.state.AppGlobals;

@Database(entities = {Task.class, Record.class, SettingsRecord.class}, version = 1)
public abstract class TomatoDatabase extends RoomDatabase {
    public abstract TaskDao getTaskDao();
    public abstract UserRecordDao getUserRecordDao();
    public abstract RecordDao getRecordDao();
    // Volatile, so a thread that skips the lock in getInstance sees a fully built database and
    // never a partly set reference.
    public static volatile TomatoDatabase instance;
    public static TomatoDatabase getInstance(){
        if(instance == null){
            // The second null check inside the class lock stops two threads that both saw null
            // from building two databases; only the first one builds.
            synchronized (TomatoDatabase .class){
                if(instance == null){
                    instance = Room.databaseBuilder(AppGlobals.getContext(),TomatoDatabase.class,"tomato")
                            .addCallback(new RecordDatabaseCallback())
                            .build();
                }
            }
        }
        return instance;
    }
}
