/*
 * Runs the real database against its seed rows and walks a lock's record through insert, close and
 * delete. setUp clears the database singleton and LockPhoneService's static lock length so no test
 * sees another's values. The app's record tasks are run straight on the test's db thread, so each
 * finishes before onDb returns and the next query sees its effect. The last test drives
 * RecordDao's insert, update, delete and queries by hand on two rows sharing one date.
 */
package app.db.userrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lock.DeleteTaskRecordTask;
import app.lock.FinishLockTask;
import app.lock.SaveRecordTask;
import app.state.LockRecordHolder;
import app.util.DateUtils;

/**
 * The "tomato" database on the real TomatoDatabase_Impl: its seed rows and a lock's record from
 * insert to close or delete. Room refuses the main thread, so every DAO call runs on dbThread.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordLifecycleTest {
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    /**
     * Blocks for the result and rethrows any failure from the worker as ExecutionException.
     */
    private <T> T onDb(Callable<T> work) throws Exception {
        return dbThread.submit(work).get();
    }

    private RecordDao records() {
        return TomatoDatabase.getInstance().getRecordDao();
    }

    @Before
    public void setUp() {
        TomatoDatabase.instance = null;
        // lockMinutes is static and would otherwise carry one test's length into the next.
        LockPhoneService.lockMinutes = 0;
    }

    @After
    public void tearDown() {
        dbThread.shutdownNow();
    }

    @Test
    public void firstStartSeedsTasksAndUserRecord() throws Exception {
        List<Task> tasks = onDb(() -> TomatoDatabase.getInstance().getTaskDao().getAll());
        // Three seed tasks: two common ones and the timing task 早睡早起.
        assertEquals(3, tasks.size());
        int common = 0;
        Task timing = null;
        for (Task task : tasks) {
            if (task.isCommon()) common++;
            if ("早睡早起".equals(task.name)) timing = task;
        }
        assertEquals(2, common);
        // The seeded timing task runs 23:00-07:00, the window that crosses midnight in
        // showTimeConflict.
        assertEquals("timing", timing.taskType);
        assertEquals("23:00", timing.getStartTime());
        assertEquals("07:00", timing.getEndTime());

        SettingsRecord days = onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst());
        // The seeded user record starts at zero days with an empty last date.
        assertEquals(0, days.totalDay);
        assertEquals(0, days.runningDay);
        assertEquals("", days.lastDate);
    }

    @Test
    public void lockRecordIsInsertedOpenThenClosed() throws Exception {
        // FinishLockTask counts the day through LockRecordHolder, so the seeded user record is
        // loaded there first.
        LockRecordHolder.currentRecord = onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst());
        LockPhoneService service = Robolectric.buildService(LockPhoneService.class).create().get();
        // Set after create, since SaveRecordTask takes its length and start from these fields.
        LockPhoneService.lockMinutes = 25;
        service.startDate = DateUtils.today();
        service.startHourMinute = "08:30";

        // Run directly, not through the app's executor, so the insert has finished when onDb
        // returns.
        onDb(() -> { new SaveRecordTask(service).run(); return null; });
        List<Record> open = onDb(() -> records().getUnfinished());
        assertEquals(1, open.size());
        Record record = open.get(0);
        // SaveRecordTask keeps the inserted record on the service, with the row's generated id.
        assertEquals(LockPhoneService.getTaskRecord(service).id, record.id);
        // A plain lock is stored with task id 0, the name 锁屏 and an empty description.
        assertEquals(0, record.taskId);
        assertEquals(25, record.taskDuration);
        assertEquals(DateUtils.today(), record.startDate);
        assertEquals("08:30", record.startTime);
        assertEquals("锁屏", record.taskName);
        assertEquals("", record.taskDesc);

        // Closing fills the end date and time, so the record leaves the unfinished list but stays
        // in the date query.
        onDb(() -> { new FinishLockTask(service).run(); return null; });
        assertTrue(onDb(() -> records().getUnfinished()).isEmpty());
        List<Record> closed = onDb(() -> records().getByDate(DateUtils.today()));
        assertEquals(1, closed.size());
        assertEquals(DateUtils.today(), closed.get(0).endDate);
        // Only the HH:mm shape is checked, since the value is the current clock time.
        assertTrue(closed.get(0).endTime.matches("\\d\\d:\\d\\d"));
        // Closing counts today, raising the seeded total from 0 to 1.
        assertEquals(1, onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst()).totalDay);
    }

    @Test
    public void forcedUnlockDeletesTheOpenRecord() throws Exception {
        LockPhoneService service = Robolectric.buildService(LockPhoneService.class).create().get();
        LockPhoneService.lockMinutes = 10;
        service.startDate = DateUtils.today();
        service.startHourMinute = "21:05";

        onDb(() -> { new SaveRecordTask(service).run(); return null; });
        assertEquals(1, onDb(() -> records().getUnfinished()).size());

        // Deleting removes the open record entirely rather than closing it.
        onDb(() -> { new DeleteTaskRecordTask(service).run(); return null; });
        assertTrue(onDb(() -> records().getByDate(DateUtils.today())).isEmpty());
    }

    @Test
    public void updateRewritesOnlyItsRowAndDeleteRemovesOnlyItsRow() throws Exception {
        // Two open rows on the same date: a plain lock and the timing task with id 3.
        Record kept = Record.create(0, 25, "2024-03-01", "10:00", "锁屏", "");
        Record dropped = Record.create(3, 60, "2024-03-01", "23:00", "早睡早起", "23:00 - 07:00");
        kept.id = onDb(() -> records().insert(kept));
        dropped.id = onDb(() -> records().insert(dropped));

        // Closing is done on the object in memory and written back with update.
        kept.endDate = "2024-03-01";
        kept.endTime = "10:25";
        onDb(() -> { records().update(kept); return null; });
        List<Record> rows = onDb(() -> records().getByDate("2024-03-01"));
        // Both rows still match the date, closed or open.
        assertEquals(2, rows.size());
        List<Record> open = onDb(() -> records().getUnfinished());
        // Only the untouched row is still unfinished, so update changed just its own row.
        assertEquals(1, open.size());
        assertEquals(dropped.id, open.get(0).id);

        onDb(() -> { records().delete(dropped); return null; });
        rows = onDb(() -> records().getByDate("2024-03-01"));
        assertEquals(1, rows.size());
        assertEquals(kept.id, rows.get(0).id);
        // The surviving row kept the end time written by update.
        assertEquals("10:25", rows.get(0).endTime);
    }
}
