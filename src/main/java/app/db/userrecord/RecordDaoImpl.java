/*
 * Implements RecordDao over a Room database for the record table, whose columns are id, task_id,
 * task_duration, start_date, start_time, end_date, end_time, task_name and task_desc. Insert,
 * update and delete hand the Record to adapter objects built once in the constructor, and each
 * call runs in its own transaction. Every query takes a pooled RoomSQLiteQuery, binds its
 * arguments from position 1, and runs it on the calling thread through DBUtil.query. It then
 * closes the cursor and releases the statement in a finally block. List queries copy each row into
 * a new Record, looking up column indexes by name once per call.
 */
package app.db.userrecord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class RecordDaoImpl implements RecordDao {
  /**
   * Database that every transaction and query below runs on; it is also handed to each adapter and
   * statement built in the constructor.
   */
  public final RoomDatabase database;

  /**
   * Used by insert to write a Record and obtain its new row id.
   */
  public final EntityInsertionAdapter<Record> insertAdapter;

  /**
   * Used by update; handle applies it to one Record.
   */
  public final EntityDeletionOrUpdateAdapter<Record> updateAdapter;

  /**
   * Used by delete; handle applies it to one Record.
   */
  public final EntityDeletionOrUpdateAdapter<Record> deleteAdapter;

  public final SharedSQLiteStatement endStatement;

  /**
   * Builds each adapter and statement once against the same database, also passing this DAO, so
   * every later call reuses the same objects.
   */
  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new RecordInsertAdapter(this, database);
    this.updateAdapter = new RecordUpdateAdapter(this, database);
    this.deleteAdapter = new RecordDeleteAdapter(this, database);
    this.endStatement = new RecordEndStatement(this, database);
  }

  /**
   * Runs the insert in a transaction. setTransactionSuccessful is reached only if
   * insertAndReturnId returns, so if it throws, endTransaction in finally ends the transaction
   * without committing. Returns the id that the adapter reports for the new row.
   */
  @Override
  public long insert(final Record record) {
    // Room's check against running this blocking call inside a suspending transaction; it comes
    // before beginTransaction, so misuse fails before any transaction opens.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(record);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert; the int that handle returns is discarded, so callers
   * cannot tell whether any row changed.
   */
  @Override
  public void update(final Record record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same transaction pattern; as with update, the affected-row count from handle is not returned.
   */
  @Override
  public void delete(final Record record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns rows whose end_date is exactly the empty string; a row whose end_date is NULL is not
   * returned, because NULL = '' is never true in SQL.
   */
  @Override
  public List<Record> getUnfinished() {
    final String _sql = "SELECT * FROM record WHERE end_date = ''";
    // Takes a statement from Room's shared pool sized for zero arguments; it must go back through
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Executes at once on the calling thread; false asks for no copied cursor and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // the result lacks a column, so renaming a column in the schema without changing these
      // lookups breaks every read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      // Sized to the row count up front so adding rows never regrows the list; no matching rows
      // gives an empty list, never null.
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass handles one row and the loop stops
      // after the last.
      while(_cursor.moveToNext()) {
        final Record _item;
        // A new Record per row, filled by direct field assignment, so Record needs a no-argument
        // constructor and fields reachable from this package.
        _item = new Record();
        final long _tmpId;
        // id is read as a long while task_id and task_duration are read as int, matching the
        // Record fields they are stored in.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpTaskDuration;
        _tmpTaskDuration = _cursor.getInt(_cursorIndexOfTaskDuration);
        _item.taskDuration = _tmpTaskDuration;
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.startDate = _tmpStartDate;
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.endDate = _tmpEndDate;
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.taskName = _tmpTaskName;
        final String _tmpTaskDesc;
        _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        _item.taskDesc = _tmpTaskDesc;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Exact string match on start_date, so the caller's date must use the same text format as the
   * stored values.
   */
  @Override
  public List<Record> getByDate(final String date) {
    final String _sql = "SELECT * FROM record where start_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds SQL NULL; start_date = NULL is never true, so a null argument returns an
    // empty list rather than rows with no start date.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        // Row mapping mirrors getUnfinished column for column; a new column must be added to each
        // of the five list queries.
        _item = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpTaskDuration;
        _tmpTaskDuration = _cursor.getInt(_cursorIndexOfTaskDuration);
        _item.taskDuration = _tmpTaskDuration;
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.startDate = _tmpStartDate;
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.endDate = _tmpEndDate;
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.taskName = _tmpTaskName;
        final String _tmpTaskDesc;
        _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        _item.taskDesc = _tmpTaskDesc;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Prefix match: SQL appends '%' to the argument, so binding "20" returns every row whose
   * start_date begins with "20".
   */
  @Override
  public List<Record> getByYear(final String year) {
    // The argument is not escaped, so any % or _ inside it also acts as a LIKE wildcard; SQLite's
    // LIKE also ignores ASCII letter case by default.
    final String _sql = "SELECT * FROM record where start_date like ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null year, NULL || '%' is NULL and LIKE NULL is never true, so the result is empty.
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpTaskDuration;
        _tmpTaskDuration = _cursor.getInt(_cursorIndexOfTaskDuration);
        _item.taskDuration = _tmpTaskDuration;
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.startDate = _tmpStartDate;
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.endDate = _tmpEndDate;
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.taskName = _tmpTaskName;
        final String _tmpTaskDesc;
        _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        _item.taskDesc = _tmpTaskDesc;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose start_date equals any of the seven arguments. Without ORDER BY, results
   * come in whatever order SQLite returns, not in argument order.
   */
  @Override
  public List<Record> getByWeek(final String date1, final String date2, final String date3,
      final String date4, final String date5, final String date6, final String date7) {
    // Seven fixed placeholders, one per argument; a date passed twice still returns each matching
    // row once, because IN only tests membership.
    final String _sql = "SELECT * FROM record where start_date in ( ?, ?, ?, ?, ?, ?, ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    // Each argument is bound to its own position, 1 through 7, in order. A null argument binds
    // NULL, which matches no row, so fewer than seven days can be queried by passing null for the
    // rest.
    int _argIndex = 1;
    if (date1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date1);
    }
    _argIndex = 2;
    if (date2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date2);
    }
    _argIndex = 3;
    if (date3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date3);
    }
    _argIndex = 4;
    if (date4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date4);
    }
    _argIndex = 5;
    if (date5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date5);
    }
    _argIndex = 6;
    if (date6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date6);
    }
    _argIndex = 7;
    if (date7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date7);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpTaskDuration;
        _tmpTaskDuration = _cursor.getInt(_cursorIndexOfTaskDuration);
        _item.taskDuration = _tmpTaskDuration;
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.startDate = _tmpStartDate;
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.endDate = _tmpEndDate;
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.taskName = _tmpTaskName;
        final String _tmpTaskDesc;
        _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        _item.taskDesc = _tmpTaskDesc;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches only rows whose start_date equals firstDate and whose end_date equals lastDate, both
   * exactly. A row that starts on firstDate but ends on another day, or one that starts between
   * the two dates, is not returned.
   */
  @Override
  public List<Record> getByDateRange(final String firstDate, final String lastDate) {
    final String _sql = "SELECT * FROM record where start_date = ? and end_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // firstDate goes to placeholder 1, compared with start_date, and lastDate to placeholder 2,
    // compared with end_date; swapping the arguments swaps which column each is checked against.
    int _argIndex = 1;
    if (firstDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstDate);
    }
    _argIndex = 2;
    if (lastDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastDate);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpTaskDuration;
        _tmpTaskDuration = _cursor.getInt(_cursorIndexOfTaskDuration);
        _item.taskDuration = _tmpTaskDuration;
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.startDate = _tmpStartDate;
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.endDate = _tmpEndDate;
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.taskName = _tmpTaskName;
        final String _tmpTaskDesc;
        _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
        _item.taskDesc = _tmpTaskDesc;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose task_id is not 0. A row whose task_id is NULL fails both task_id != 0 and
   * task_id = 0, so it is counted neither here nor in countWithoutTask.
   */
  @Override
  public int countWithTask() {
    // COUNT(id) skips rows whose id is NULL, unlike COUNT(*).
    final String _sql = "SELECT COUNT(id) FROM record WHERE task_id != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always yields exactly one row, so the else branch is a
      // fallback that this query itself never reaches.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Complement of countWithTask over rows whose task_id is exactly 0; for example, 3 rows with
   * task_id 0 and 5 with task_id 2 give 3 here and 5 there.
   */
  @Override
  public int countWithoutTask() {
    final String _sql = "SELECT COUNT(id) FROM record WHERE task_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds task_duration over rows whose task_id is not 0. When no row matches, SUM puts NULL rather
   * than 0 in its single row, and Android's SQLite cursor returns 0 from getInt for NULL, so the
   * result is 0.
   */
  @Override
  public int sumDurationWithTask() {
    final String _sql = "SELECT SUM(task_duration) FROM record WHERE task_id != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // For example, matching durations 25, 25 and 50 give 100.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same sum restricted to task_id exactly 0; rows with a NULL task_id fall into neither total,
   * and SUM skips NULL task_duration values.
   */
  @Override
  public int sumDurationWithoutTask() {
    final String _sql = "SELECT SUM(task_duration) FROM record WHERE task_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct start_date once, read from column 0. Without ORDER BY, the order is
   * whatever SQLite produces. If any row has a NULL start_date, one null entry appears, because
   * DISTINCT treats NULLs as equal.
   */
  @Override
  public List<String> getDistinctDates() {
    final String _sql = "SELECT DISTINCT start_date FROM record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // An empty table gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
