/*
 * Implements TomatoDatabase for Room by building the SQLite open helper, setting up change
 * tracking for the task, record and user_record tables, wiping those tables, and creating one DAO
 * of each kind on first request. Room calls createOpenHelper and createInvalidationTracker while
 * it sets up the database. Each DAO gets this database, so all DAOs share its open helper and its
 * transactions. The static helpers give other classes access to the base class's callback list,
 * its connection field and its tracker setup.
 */
package com.valralix.tomato.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.userrecord.RecordDao;
import app.db.userrecord.RecordDaoImpl;
import app.db.userrecord.TaskDao;
import app.db.userrecord.TaskDaoImpl;
import app.db.userrecord.TomatoDatabaseOpenHelper;
import app.db.userrecord.UserRecordDao;
import app.db.userrecord.UserRecordDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class TomatoDatabase_Impl extends TomatoDatabase {
  /**
   * Each DAO field stays null until its getter first runs, and is volatile so the unlocked read in
   * that getter sees a finished object.
   */
  public volatile TaskDao taskDao;

  public volatile RecordDao recordDao;

  public volatile UserRecordDao userRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper gets the configuration, the schema delegate for version 1 and two identity
    // strings that it checks when the database file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new TomatoDatabaseOpenHelper(this, 1), "a5e08804d9520959ef8248887f770239", "6ecc397617ebb268bccf5b303e4eb81e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration picks the concrete SQLite helper, and the file
    // name comes from configuration.name, which TomatoDatabase sets to "tomato".
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches only the
    // three tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task","record","user_record");
  }

  @Override
  public void clearAllTables() {
    // The work below runs DELETE and VACUUM, so the base class rejects a call on the main thread
    // unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction: if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `record`");
      _db.execSQL("DELETE FROM `user_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file;
      // the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns one TaskDaoImpl per database: later calls take the unlocked read, and the second check
   * inside the lock on this database stops two racing threads from each creating one.
   */
  @Override
  public TaskDao getTaskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * Uses the same locked, create-once pattern as getTaskDao, here for RecordDaoImpl.
   */
  @Override
  public RecordDao getRecordDao() {
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        if(recordDao == null) {
          recordDao = new RecordDaoImpl(this);
        }
        return recordDao;
      }
    }
  }

  /**
   * Uses the same locked, create-once pattern as getTaskDao, here for UserRecordDaoImpl.
   */
  @Override
  public UserRecordDao getUserRecordDao() {
    if (userRecordDao != null) {
      return userRecordDao;
    } else {
      synchronized(this) {
        if(userRecordDao == null) {
          userRecordDao = new UserRecordDaoImpl(this);
        }
        return userRecordDao;
      }
    }
  }

  /**
   * Each getCallbacks variant returns the base class's mCallbacks list itself rather than a copy,
   * so changes made through the result change the database's callbacks.
   */
  public static List<RoomDatabase.Callback> getCallbacks(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks2(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks3(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks4(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks5(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks6(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks7(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks8(TomatoDatabase_Impl db) { return db.mCallbacks; }
  public static List<RoomDatabase.Callback> getCallbacks9(TomatoDatabase_Impl db) { return db.mCallbacks; }
  /**
   * Assigns the base class's mDatabase connection field directly and changes nothing else.
   */
  public static void setDatabase(TomatoDatabase_Impl db, SupportSQLiteDatabase database) { db.mDatabase = database; }
  /**
   * Passes the connection to the base class so that it binds the invalidation tracker to it.
   */
  public static void initInvalidationTracker(TomatoDatabase_Impl db, SupportSQLiteDatabase database) { db.internalInitInvalidationTracker(database); }
}
