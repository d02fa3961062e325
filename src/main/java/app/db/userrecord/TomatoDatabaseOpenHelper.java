/*
 * Supplies Room's open helper with the schema of the task, record and user_record tables and the
 * hooks run around opening the database. On a new file createAllTables builds the tables and
 * stores the identity hash, and dropAllTables is the destructive path that removes them and
 * notifies callbacks. onOpen binds the SQLite handle into the TomatoDatabase_Impl instance and
 * starts its invalidation tracker before callbacks run. onValidateSchema compares each live table
 * with the column set described here, so the SQL in createAllTables and the TableInfo definitions
 * must change together.
 */
package app.db.userrecord;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valralix.tomato.data.db.TomatoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Callback lists and the handle are reached through static accessors on the TomatoDatabase_Impl
 * instance held below.
 */
public class TomatoDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final TomatoDatabase_Impl database;

    /**
     * Room compares this version with the one stored in the file to choose between creating,
     * migrating or opening as is.
     */
    public TomatoDatabaseOpenHelper(TomatoDatabase_Impl impl, int version) {
        super(version);
        this.database = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Default text such as -1 must match the strings given in onValidateSchema, e.g. "-1", or
        // validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `duration_in_min` INTEGER NOT NULL DEFAULT -1, `start_hour` INTEGER NOT NULL DEFAULT -1, `start_min` INTEGER NOT NULL DEFAULT -1, `end_hour` INTEGER NOT NULL DEFAULT -1, `end_min` INTEGER NOT NULL DEFAULT -1, `mark_times` INTEGER NOT NULL DEFAULT 0, `icon_index` INTEGER NOT NULL DEFAULT 0, `task_type` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL DEFAULT -1, `task_duration` INTEGER NOT NULL DEFAULT 0, `start_date` TEXT, `start_time` TEXT, `end_date` TEXT, `end_time` TEXT, `task_name` TEXT, `task_desc` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `total_day` INTEGER NOT NULL DEFAULT -1, `running_day` INTEGER NOT NULL DEFAULT -1, `last_date` TEXT)");
        // The stored identity hash is compared on later opens to detect a schema that changed
        // without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps one row, so re-running creation overwrites it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5e08804d9520959ef8248887f770239')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `task`");
        db.execSQL("DROP TABLE IF EXISTS `record`");
        db.execSQL("DROP TABLE IF EXISTS `user_record`");
        // Callbacks hear of the destructive migration only after the tables are gone; a null list
        // skips notification.
        if(TomatoDatabase_Impl.getCallbacks(this.database) != null) {
            int size = TomatoDatabase_Impl.getCallbacks2(this.database).size();
            int i;
            for(i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) TomatoDatabase_Impl.getCallbacks4(this.database).get(i)).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Each registered callback receives onCreate in list order.
        if(TomatoDatabase_Impl.getCallbacks5(this.database) != null) {
            int size = TomatoDatabase_Impl.getCallbacks6(this.database).size();
            int i;
            for(i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) TomatoDatabase_Impl.getCallbacks7(this.database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is set up and before callbacks run, so both see
        // the open database.
        TomatoDatabase_Impl.setDatabase(this.database, db);
        // The tracker lets observers of queries over these tables learn of changes.
        TomatoDatabase_Impl.initInvalidationTracker(this.database, db);
        if(TomatoDatabase_Impl.getCallbacks8(this.database) != null) {
            int size = TomatoDatabase_Impl.getCallbacks9(this.database).size();
            int i;
            for(i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) TomatoDatabase_Impl.getCallbacks3(this.database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before migration SQL runs so schema changes do not
        // collide with them.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, type, not-null flag, primary-key position (1 for id, 0
        // otherwise) and default text.
        HashMap<String, TableInfo.Column> taskColumns = new HashMap<>(10);
        taskColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        taskColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        taskColumns.put("duration_in_min", new TableInfo.Column("duration_in_min", "INTEGER", true, 0, "-1", 1));
        taskColumns.put("start_hour", new TableInfo.Column("start_hour", "INTEGER", true, 0, "-1", 1));
        taskColumns.put("start_min", new TableInfo.Column("start_min", "INTEGER", true, 0, "-1", 1));
        taskColumns.put("end_hour", new TableInfo.Column("end_hour", "INTEGER", true, 0, "-1", 1));
        taskColumns.put("end_min", new TableInfo.Column("end_min", "INTEGER", true, 0, "-1", 1));
        taskColumns.put("mark_times", new TableInfo.Column("mark_times", "INTEGER", true, 0, "0", 1));
        taskColumns.put("icon_index", new TableInfo.Column("icon_index", "INTEGER", true, 0, "0", 1));
        taskColumns.put("task_type", new TableInfo.Column("task_type", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> taskForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> taskIndices = new HashSet<>(0);
        TableInfo taskExpected = new TableInfo("task", taskColumns, taskForeignKeys, taskIndices);
        // TableInfo.read loads the live table's columns, foreign keys and indices; equality with
        // the expected description decides validity.
        TableInfo taskFound = TableInfo.read(db, "task");
        if(!taskExpected.equals(taskFound)) {
            // Checking stops at the first mismatch, so later tables go unexamined; the message
            // prints both descriptions.
            return new RoomOpenHelper.ValidationResult(false, "task(com.valralix.tomato.data.db.TaskEntity).\n Expected:\n" + taskExpected + "\n Found:\n" + taskFound);
        }

        HashMap<String, TableInfo.Column> recordColumns = new HashMap<>(9);
        recordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        recordColumns.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, "-1", 1));
        recordColumns.put("task_duration", new TableInfo.Column("task_duration", "INTEGER", true, 0, "0", 1));
        recordColumns.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
        recordColumns.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        recordColumns.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
        recordColumns.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        recordColumns.put("task_name", new TableInfo.Column("task_name", "TEXT", false, 0, null, 1));
        recordColumns.put("task_desc", new TableInfo.Column("task_desc", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> recordForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> recordIndices = new HashSet<>(0);
        TableInfo recordExpected = new TableInfo("record", recordColumns, recordForeignKeys, recordIndices);
        TableInfo recordFound = TableInfo.read(db, "record");
        if(!recordExpected.equals(recordFound)) {
            return new RoomOpenHelper.ValidationResult(false, "record(com.valralix.tomato.data.db.TaskRecordEntity).\n Expected:\n" + recordExpected + "\n Found:\n" + recordFound);
        }

        HashMap<String, TableInfo.Column> userRecordColumns = new HashMap<>(4);
        userRecordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        userRecordColumns.put("total_day", new TableInfo.Column("total_day", "INTEGER", true, 0, "-1", 1));
        userRecordColumns.put("running_day", new TableInfo.Column("running_day", "INTEGER", true, 0, "-1", 1));
        userRecordColumns.put("last_date", new TableInfo.Column("last_date", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> userRecordForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> userRecordIndices = new HashSet<>(0);
        TableInfo userRecordExpected = new TableInfo("user_record", userRecordColumns, userRecordForeignKeys, userRecordIndices);
        TableInfo userRecordFound = TableInfo.read(db, "user_record");
        if(!userRecordExpected.equals(userRecordFound)) {
            return new RoomOpenHelper.ValidationResult(false, "user_record(com.valralix.tomato.data.db.UserRecordEntity).\n Expected:\n" + userRecordExpected + "\n Found:\n" + userRecordFound);
        }

        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
