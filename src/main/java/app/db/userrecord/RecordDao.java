/*
 * Declares the Room queries over the record table, which Room implements as RecordDaoImpl, whose
 * insert, update and delete go through the Record adapter classes that bind fields by column
 * position. Date filters compare start_date and end_date as text, and the sums and counts split
 * rows on whether task_id is zero.
 */
package app.db.userrecord;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RecordDao {
    /**
     * Returns the row id SQLite assigned to the new row.
     */
    @Insert
    long insert(Record record);

    @Update
    void update(Record record);

    @Delete
    void delete(Record record);

    /**
     * Matches only an end_date holding empty text; a NULL end_date never equals '' in SQL, so such
     * rows are left out.
     */
    @Query("SELECT * FROM record WHERE end_date = ''")
    List<Record> getUnfinished();

    /**
     * Prefix match: the year text followed by any characters, so start_date must begin with the
     * year exactly as passed.
     */
    @Query("SELECT * FROM record where start_date like :year || '%'")
    List<Record> getByYear(String year);

    @Query("SELECT DISTINCT start_date FROM record")
    List<String> getDistinctDates();

    @Query("SELECT * FROM record where start_date = :date")
    List<Record> getByDate(String date);

    /**
     * Both dates are compared for exact equality, not used as lower and upper bounds.
     */
    @Query("SELECT * FROM record where start_date = :startDate and end_date = :endDate")
    List<Record> getByDateRange(String startDate, String endDate);

    /**
     * Each of the seven values is matched exactly against start_date; passing the same day twice
     * adds no duplicate rows.
     */
    @Query("SELECT * FROM record where start_date in ( :day1, :day2, :day3, :day4, :day5, :day6, :day7)")
    List<Record> getByWeek(String day1, String day2, String day3, String day4, String day5, String day6, String day7);

    @Query("SELECT SUM(task_duration) FROM record WHERE task_id = 0")
    int sumDurationWithoutTask();

    @Query("SELECT SUM(task_duration) FROM record WHERE task_id != 0")
    int sumDurationWithTask();

    @Query("SELECT COUNT(id) FROM record WHERE task_id = 0")
    int countWithoutTask();

    @Query("SELECT COUNT(id) FROM record WHERE task_id != 0")
    int countWithTask();
}
