/*
 * Counts lock days on the seeded user_record row in two ways. The first test feeds dates to
 * LockRecordHolder.recordLockDate on the db thread and reads the stored row back after each: a new
 * day adds to the total, a consecutive day extends the running streak, a gap restarts it at 1 and
 * a repeated date changes nothing. The other tests write a streak with a chosen last date, start
 * MainActivity and wait until the start has reloaded LockRecordHolder.currentRecord, then check
 * whether the streak was cleared. setUp resets the database singleton and loads the seeded row
 * into currentRecord, which recordLockDate works through.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.db.userrecord.SettingsRecord;
import app.db.userrecord.UserRecordDao;
import app.settings.AppSettings;
import app.util.DateUtils;

/**
 * Day counting on the seeded user_record row: LockRecordHolder.recordLockDate when a lock is
 * counted, and ResetStreakTask when MainActivity starts. DAO calls run on dbThread (Room refuses
 * the main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class DayCountTest {
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    /**
     * Checked exceptions become RuntimeException so the helper works inside lambdas given to
     * waitFor.
     */
    private <T> T onDb(Callable<T> work) {
        try {
            return dbThread.submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private UserRecordDao days() {
        return TomatoDatabase.getInstance().getUserRecordDao();
    }

    /**
     * Counts one lock date on the db thread, then reads the row back from the database rather than
     * from memory.
     */
    private SettingsRecord count(String date) {
        onDb(() -> { LockRecordHolder.recordLockDate(date); return null; });
        return stored();
    }

    @Before
    public void setUp() throws Exception {
        TomatoDatabase.instance = null;
        // recordLockDate updates through currentRecord, so the seeded row must be loaded before
        // any count.
        LockRecordHolder.currentRecord = onDb(() -> days().findFirst());
    }

    @After
    public void tearDown() {
        dbThread.shutdownNow();
    }

    @Test
    public void lockDaysCountTotalAndStreak() throws Exception {
        // The first counted day sets total and streak to 1 and becomes the last date.
        SettingsRecord stored = count("2024-03-01");
        assertEquals(1, stored.totalDay);
        assertEquals(1, stored.runningDay);
        assertEquals("2024-03-01", stored.lastDate);

        // Counting the same date again leaves both numbers as they were.
        stored = count("2024-03-01");
        assertEquals(1, stored.totalDay);
        assertEquals(1, stored.runningDay);

        // The next calendar day raises the total and the streak.
        stored = count("2024-03-02");
        assertEquals(2, stored.totalDay);
        assertEquals(2, stored.runningDay);

        // Two skipped days: the total still rises, to 3, but the streak restarts at 1.
        stored = count("2024-03-05");
        assertEquals(3, stored.totalDay);
        assertEquals(1, stored.runningDay);
        assertEquals("2024-03-05", stored.lastDate);

        // The last day of one year and then the first of the next: total goes 4 then 5 and the
        // streak 1 then 2, so the next-day check works across the year end.
        count("2024-12-31");
        stored = count("2025-01-01");
        assertEquals(5, stored.totalDay);
        assertEquals(2, stored.runningDay);
    }

    @Test
    public void startClearsAStreakWhoseLastDayIsTwoDaysBack() throws Exception {
        // A last date two days back is neither today nor yesterday, so starting clears the streak
        // to 0 but keeps the total of 4.
        setStreak(4, DateUtils.dateDaysAgo(2));

        start();

        // Waits until the start has both reloaded currentRecord and written the cleared streak.
        waitFor(() -> LockRecordHolder.currentRecord != null && stored().runningDay == 0);
        assertEquals(4, stored().totalDay);
        assertEquals(0, LockRecordHolder.currentRecord.runningDay);
    }

    @Test
    public void startKeepsAStreakFromYesterday() throws Exception {
        // A last date of yesterday still allows the streak to continue today, so starting keeps it
        // at 4.
        setStreak(4, DateUtils.dateDaysAgo(1));

        start();

        waitFor(() -> LockRecordHolder.currentRecord != null);
        assertEquals(4, LockRecordHolder.currentRecord.runningDay);
        assertEquals(4, stored().runningDay);
    }

    private void start() {
        // Cleared so waitFor only passes once the start has loaded the row again.
        LockRecordHolder.currentRecord = null;
        AppSettings.markRequestFirstHintShown();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private SettingsRecord stored() {
        return onDb(() -> days().findFirst());
    }

    /** Idles the main looper until the app's executor work has brought about the condition. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, each running what the executor has posted to the main
        // looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void setStreak(int streak, String lastDate) throws Exception {
        // Reuses the row loaded in setUp so update rewrites that same row by its id.
        SettingsRecord record = LockRecordHolder.currentRecord;
        // Total and streak set to the same number, so the asserts show which one the start
        // changed.
        record.totalDay = streak;
        record.runningDay = streak;
        record.lastDate = lastDate;
        onDb(() -> { days().update(record); return null; });
    }
}
