/*
 * Declares the Room operations on the task table, implemented by TaskDaoImpl. insert takes any
 * number of tasks and stores them in one call.
 */
package app.db.userrecord;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TaskDao {
    @Query("SELECT * FROM task")
    List<Task> getAll();

    @Update
    void update(Task task);

    @Insert
    void insert(Task... tasks);

    @Delete
    void delete(Task task);
}
