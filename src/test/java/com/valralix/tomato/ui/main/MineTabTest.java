/*
 * Tests the third tab of MainActivity. It checks lock and task counts, durations and day counts
 * read from the database, and their refresh when a lock's FinishLockTask runs. It also checks the
 * pages the tab's rows open and the delayed update-check toast. Database calls go through the
 * test's own single executor thread, since Room refuses the main thread. Waits poll by idling the
 * main looper and sleeping, because the tab fills in after background work.
 */
package com.valralix.tomato.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qb.ad.sdk.R;
import com.valralix.tomato.AppSelectedActivity;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.StatisticsActivity;
import com.valralix.tomato.TimeFlowActivity;
import com.valralix.tomato.UnlockVipActivity;
import com.valralix.tomato.WebViewActivity;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.db.userrecord.Record;
import app.db.userrecord.RecordDao;
import app.db.userrecord.SettingsRecord;
import app.db.userrecord.UserRecordDao;
import app.lock.FinishLockTask;
import app.settings.AppSettings;
import app.state.LockRecordHolder;
import app.util.DateUtils;
import app.util.ExecutorUtils;

/**
 * The third tab (MineFragment) inside MainActivity: its counts from the database, the refresh when
 * a lock ends, the pages its rows open and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * One thread for all DAO calls, shut down after each test.
     */
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();
    private MainActivity main;

    private <T> T onDb(Callable<T> work) throws Exception {
        return dbThread.submit(work).get();
    }

    /**
     * Up to 100 rounds of idle plus a 50 ms sleep, about 5 s, then one last idle and a hard
     * assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A record started today at 08:00 and ended today at 09:00; the minutes argument is what the
     * tab sums, as the asserts show.
     */
    private static Record finished(int taskId, int minutes, String name) {
        Record record = Record.create(taskId, minutes, DateUtils.today(), "08:00", name, "");
        record.endDate = DateUtils.today();
        record.endTime = "09:00";
        return record;
    }

    /**
     * Waits for the day counts to load, as the lock tests do, then switches the bottom navigation
     * to the third tab.
     */
    private MineFragment openMineTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> LockRecordHolder.currentRecord != null);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return MainActivity.getMineFragment(main);
    }

    /**
     * Clicks the row and returns the next activity the main activity started, or null.
     */
    private Intent clickAndGetStarted(View row) {
        click(row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        // Statics outlive a test, so the database instance and the record holder are cleared
        // before each one.
        TomatoDatabase.instance = null;
        LockRecordHolder.currentRecord = null;
        LockRecordHolder.trackingFlag = false;
        AppSettings.markRequestFirstHintShown();
    }

    @After
    public void tearDown() {
        dbThread.shutdownNow();
    }

    /**
     * Seeded rows give the first counts. A lock ended through FinishLockTask must then raise the
     * lock count, the total minutes and both day counts on the open tab.
     */
    @Test
    public void countsComeFromDatabaseAndRefreshWhenALockEnds() throws Exception {
        // Seed: a 25-minute record with task id 0 and a 90-minute one with task id 1, both
        // finished today, and a day row at 5 total and 3 running, last counted yesterday.
        onDb(() -> {
            RecordDao records = TomatoDatabase.getInstance().getRecordDao();
            records.insert(finished(0, 25, "锁屏"));
            records.insert(finished(1, 90, "练习英语听力"));
            UserRecordDao days = TomatoDatabase.getInstance().getUserRecordDao();
            SettingsRecord row = days.findFirst();
            row.totalDay = 5;
            row.runningDay = 3;
            row.lastDate = DateUtils.yesterday();
            days.update(row);
            return null;
        });
        MineFragment mine = openMineTab();
        // One lock and one task: 90 minutes shows as 1.5 hours, while 25 stays in minutes.
        waitFor(() -> "1".contentEquals(mine.lockTimesTv.getText()));
        assertEquals("25 分钟", mine.lockTotalDurationTimeTv.getText().toString());
        assertEquals("1", mine.taskTimesTv.getText().toString());
        assertEquals("1.5 小时", mine.taskTotalDurationTimeTv.getText().toString());
        assertEquals("累计天数：5 天", mine.totalDaysTv.getText().toString());
        assertEquals("连续天数：3 天", mine.runningDaysTv.getText().toString());

        // A 10-minute lock running today ends: the service's FinishLockTask closes its record,
        // counts the day and posts RefreshType.mine().
        Record open = Record.create(0, 10, DateUtils.today(), "10:00", "锁屏", "");
        // The inserted id is set back on the record, so FinishLockTask finds that row to close.
        open.id = onDb(() -> TomatoDatabase.getInstance().getRecordDao().insert(open));
        // Built but not started: only the record and the start date that FinishLockTask reads are
        // set.
        LockPhoneService service = Robolectric.buildService(LockPhoneService.class).get();
        LockPhoneService.setTaskRecord(service, open);
        service.startDate = DateUtils.today();
        ExecutorUtils.execute(new FinishLockTask(service));

        // After the finish: 2 locks and 25 + 10 = 35 minutes, with the task count unchanged. The
        // last day was yesterday, so both day counts rise by one, 5 to 6 and 3 to 4.
        waitFor(() -> "2".contentEquals(mine.lockTimesTv.getText()));
        assertEquals("35 分钟", mine.lockTotalDurationTimeTv.getText().toString());
        assertEquals("1", mine.taskTimesTv.getText().toString());
        assertEquals("累计天数：6 天", mine.totalDaysTv.getText().toString());
        assertEquals("连续天数：4 天", mine.runningDaysTv.getText().toString());
    }

    /**
     * Each row starts WebViewActivity. The page shows the row's title and loads a bundled asset
     * whose heading matches that title.
     */
    @Test
    public void agreementAndPrivacyOpenTheirPageWithTitle() throws Exception {
        MineFragment mine = openMineTab();
        String[][] pages = {{"服务协议", "protocol.html"}, {"隐私政策", "privacy.html"}};
        View[] rows = {mine.agreementContainer, mine.privacyContainer};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = clickAndGetStarted(rows[i]);
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(pages[i][0], page.titleTv.getText().toString());
            String url = shadowOf(page.webView).getLastLoadedUrl();
            assertEquals("file:////android_asset/" + pages[i][1], url);
            // The page the url names is bundled and carries the same heading.
            try (InputStream in = page.getAssets().open(pages[i][1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + pages[i][0] + "</h2>"));
            }
        }
    }

    @Test
    public void otherRowsOpenTheirPages() throws Exception {
        MineFragment mine = openMineTab();
        assertEquals(AppSelectedActivity.class.getName(), clickAndGetStarted(mine.whiteListContainer).getComponent().getClassName());
        assertEquals(StatisticsActivity.class.getName(), clickAndGetStarted(mine.statContainer).getComponent().getClassName());
        assertEquals(TimeFlowActivity.class.getName(), clickAndGetStarted(mine.timeFlowContainer).getComponent().getClassName());
        assertEquals(UnlockVipActivity.class.getName(), clickAndGetStarted(mine.vipContainer).getComponent().getClassName());
    }

    /**
     * The toast comes only after 700 ms of main-looper time: there is none at 699 ms, and it is
     * shown at 700.
     */
    @Test
    public void checkForUpdatesSaysLatestAfter700ms() throws Exception {
        MineFragment mine = openMineTab();
        // No idle after the click, so the posted delay is measured from the click itself.
        mine.upgradeContainer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
