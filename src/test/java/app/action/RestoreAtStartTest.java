/*
 * Each test inserts an open plain-lock record dated minutes back, starts MainActivity with the
 * first-run notice already marked done, then idles the main looper until the app's background work
 * shows its effect. A lock still inside its length is restored with a toast and a restore intent
 * to LockPhoneService; one whose length has passed raises a dialog whose save button closes the
 * record at its planned end and counts the day, while its discard button deletes it. setUp clears
 * the database, lock controller and current record singletons so each test builds them anew.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Button;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.db.userrecord.Record;
import app.db.userrecord.RecordDao;
import app.db.userrecord.SettingsRecord;
import app.lock.LockController;
import app.settings.AppSettings;
import app.state.LockRecordHolder;

/**
 * MainActivity's start once the first-run notice is done: TimingRestoreTask looks at the open
 * record and either restores the lock or asks through AbnormalTaskDialogTask's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreAtStartTest {
    /**
     * One worker thread for all DAO calls made by the test, so none of them runs on the main
     * thread.
     */
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    private <T> T onDb(Callable<T> work) {
        try {
            // get blocks until the work is done, so callers read the result directly; checked
            // exceptions become RuntimeException so onDb fits inside the lambdas given to waitFor.
            return dbThread.submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private RecordDao records() {
        return TomatoDatabase.getInstance().getRecordDao();
    }

    private SettingsRecord dayCount() {
        return onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst());
    }

    /** Idles the main looper until the app's executor work has brought about the condition. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, each running whatever the executor has
        // posted to the main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle after the condition holds, so callbacks posted just before it also run
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Inserts an open plain-lock record of the given length that began minutesAgo ago. */
    private Record openRecord(int minutesAgo, int minutes) throws Exception {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -minutesAgo);
        // The formatted start is split at the semicolon into a date part and an HH:mm time part,
        // the two strings Record stores.
        String[] dateTime = new SimpleDateFormat("yyyy-MM-dd;HH:mm").format(start.getTime()).split(";");
        // Task id 0, name 锁屏 and an empty description match what SaveRecordTask writes for a plain
        // lock.
        Record record = Record.create(0, minutes, dateTime[0], dateTime[1], "锁屏", "");
        // The generated id is kept so the tests can compare it with the record the app reads back.
        record.id = onDb(() -> records().insert(record));
        return record;
    }

    private MainActivity start() {
        // Marked before the activity is built so the start skips the first-run notice and goes on
        // to the restore check.
        AppSettings.markRequestFirstHintShown();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Before
    public void setUp() {
        // Null forces getInstance to build a new database for this test.
        TomatoDatabase.instance = null;
        LockController.instance = null;
        LockRecordHolder.currentRecord = null;
        AppSettings.setVipEnabled(false);
        Application app = RuntimeEnvironment.getApplication();
        // Overlay and runtime permissions are granted up front for the activity start.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        dbThread.shutdownNow();
    }

    @Test
    public void lockStillRunningIsRestored() throws Exception {
        // Began 5 minutes ago with a length of 30, so 25 minutes remain and the lock counts as
        // still running.
        Record record = openRecord(5, 30);
        MainActivity main = start();

        waitFor(() -> "继续未完成的锁机".equals(ShadowToast.getTextOfLatestToast()));
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(LockPhoneService.class.getName(), intent.getComponent().getClassName());
        // The extra that tells the service to restore rather than start a new lock.
        assertEquals("TYPE_LOCK_PHONE_RESTORE", intent.getStringExtra("TYPE"));

        // The service gets the record as a device delivers it: through a Parcel.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without Record's class loader the parcelable extra can't be read back from the
        // unmarshalled Intent.
        delivered.setExtrasClassLoader(Record.class.getClassLoader());
        Record sent = delivered.getParcelableExtra("lockPhoneTaskRecordInfo");
        assertEquals(record.id, sent.id);
        assertEquals(record.startDate, sent.startDate);
        assertEquals(record.startTime, sent.startTime);
        assertEquals(30, sent.taskDuration);
        // An empty end date marks the record as still open.
        assertEquals("", sent.endDate);

        // Start flags 0 and start id 1, the service built from the parcelled intent.
        LockPhoneService service = Robolectric.buildService(LockPhoneService.class, delivered).create().startCommand(0, 1).get();
        // Two values are allowed because start times are stored to the minute while the clock
        // keeps running, so the computed remainder from 30 - 5 can come out one lower.
        assertTrue(LockPhoneService.minutesLeft == 24 || LockPhoneService.minutesLeft == 25);
        assertEquals(sent.id, LockPhoneService.getTaskRecord(service).id);
    }

    @Test
    public void passedLockSavedWithPlannedEndCountsTheDay() throws Exception {
        // The assert after start shows the stored VIP setting is copied into trackingFlag.
        AppSettings.setVipEnabled(true);
        // Began 60 minutes ago but only 25 long, so it ended 35 minutes ago and the app asks
        // instead of restoring.
        Record record = openRecord(60, 25);
        MainActivity main = start();
        assertTrue(LockRecordHolder.trackingFlag);

        // Waits for both the loaded user record and the shown dialog, since the save path counts
        // the day through currentRecord.
        waitFor(() -> LockRecordHolder.currentRecord != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString();
        // The dialog text starts with the task name, a newline and the start date and time.
        assertTrue(message.startsWith("锁屏\n开始时间：" + record.startDate + " " + record.startTime));
        Button save = dialog.findViewById(R.id.common_dialog_right_button);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        assertFalse(dialog.isShowing());

        // Planned end is start plus 25 minutes; for a start at 09:00 that is 09:25, and the date
        // part moves on when this crosses midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd;HH:mm");
        Calendar end = Calendar.getInstance();
        end.setTime(format.parse(record.startDate + ";" + record.startTime));
        end.add(Calendar.MINUTE, 25);
        String[] planned = format.format(end.getTime()).split(";");
        // The seeded day count starts at 0, so 1 means this save counted its day.
        waitFor(() -> dayCount().totalDay == 1);
        List<Record> rows = onDb(() -> records().getByDate(record.startDate));
        assertEquals(1, rows.size());
        assertEquals(planned[0], rows.get(0).endDate);
        assertEquals(planned[1], rows.get(0).endTime);
        assertEquals(record.startDate, dayCount().lastDate);
        // The save path starts no service.
        assertTrue(shadowOf(main).getNextStartedService() == null);
    }

    @Test
    public void passedLockNotSavedIsDeleted() throws Exception {
        // VIP stays off here.
        Record record = openRecord(60, 25);
        start();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button discard = dialog.findViewById(R.id.common_dialog_left_button);
        assertEquals("不保存", discard.getText().toString());
        discard.performClick();
        assertFalse(dialog.isShowing());

        // Discarding removes the only record with that start date.
        waitFor(() -> onDb(() -> records().getByDate(record.startDate)).isEmpty());
    }
}
