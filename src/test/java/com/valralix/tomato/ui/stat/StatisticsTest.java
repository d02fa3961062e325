/*
 * Robolectric tests for StatisticsActivity and its four StatisticsFragment tabs. Each test first
 * clears TomatoDatabase.instance and inserts records through RecordDao on a single-thread
 * executor. It then opens a tab with openTab, which polls the main looper until the tab's
 * lock-count TextView has text. The bar data set, pie slices and four total TextViews are then
 * compared with figures worked out by hand from the inserted records.
 * LockRecordHolder.trackingFlag decides whether the page shows its VIP dialog or its tabs.
 */
package com.valralix.tomato.ui.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import app.db.userrecord.Record;
import app.state.LockRecordHolder;
import app.ui.TabPagerAdapter;
import app.util.DateUtils;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.qb.ad.sdk.R;
import com.valralix.tomato.StatisticsActivity;
import com.valralix.tomato.UnlockVipActivity;
import com.valralix.tomato.data.db.TomatoDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The statistics page: the VIP gate, then each tab's bars (lock minutes first, task minutes second
 * in each stack), pie and totals computed from records inserted through RecordDao, read back
 * through the chart stand-in's getData().
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Tolerance for float bar heights and pie values such as 40 / 60f.
     */
    private static final float EPS = 0.001f;
    /**
     * All DAO work in a test goes through this one thread, and each insert or reload is awaited
     * with get.
     */
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        TomatoDatabase.instance = null;
        // With the flag true the page skips the VIP dialog. Only vipGateThenFourTabs turns it off.
        LockRecordHolder.trackingFlag = true;
    }

    @After
    public void tearDown() {
        // shutdownNow stops this test's executor thread so threads don't pile up across tests.
        dbThread.shutdownNow();
    }

    @Test
    public void vipGateThenFourTabs() {
        LockRecordHolder.trackingFlag = false;
        StatisticsActivity vip = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // With the flag false no tab adapter is set, and the dialog is shown.
        assertNull(vip.mViewPager.getAdapter());
        // The confirm button launches UnlockVipActivity and finishes the page. The cancel path
        // below dismisses the dialog and also finishes.
        button(ShadowDialog.getLatestDialog(), "开通Vip").performClick();
        assertEquals(UnlockVipActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vip.isFinishing());

        StatisticsActivity close = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(close.isFinishing());

        LockRecordHolder.trackingFlag = true;
        StatisticsActivity page = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // With the flag on there are four fragments, and each carries its type argument in the
        // same order as the tab titles.
        TabPagerAdapter adapter = (TabPagerAdapter) page.mViewPager.getAdapter();
        assertEquals(4, page.mTabLayout.getTabCount());
        String[] types = {"today", "7days", "month", "all"};
        String[] titles = {"今日", "近7天", "近4周", "全部"};
        for (int n = 0; n < 4; n++) {
            assertEquals(types[n], adapter.fragments.get(n).getArguments().getString("type"));
            assertEquals(titles[n], page.mTabLayout.getTabAt(n).getText().toString());
        }
        assertFalse(page.isFinishing());
        page.findViewById(R.id.top_pannel_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void todayPerHourFromMidnight() throws Exception {
        // 10:50 + 90 min; a task by duration; a task from yesterday 23:00 that ends today 02:15.
        insert(0, 90, DateUtils.today(), "10:50", DateUtils.today(), "12:20", "锁屏", "");
        insert(2, 30, DateUtils.today(), "14:10", DateUtils.today(), "14:40", "锻炼身体", "");
        insert(3, 195, DateUtils.yesterday(), "23:00", DateUtils.today(), "02:15", "早睡早起", "23:00 - 07:00");
        StatisticsFragment f = openTab(0);

        BarDataSet set = bars(f);
        assertArrayEquals(new String[]{"锁机", "任务"}, set.stackLabels);
        assertEquals(24, set.entries.size());
        // The pairs are lock minutes, then task minutes. The lock record from 10:50 to 12:20 gives
        // 10, 60 and 20 minutes in hours 10 to 12. The record from yesterday 23:00 to 02:15 is cut
        // at midnight, giving 60, 60 and 15 in hours 0 to 2.
        float[][] expected = new float[24][];
        for (int h = 0; h < 24; h++) expected[h] = new float[]{0, 0};
        expected[0] = new float[]{0, 60};
        expected[1] = new float[]{0, 60};
        expected[2] = new float[]{0, 15};
        expected[10] = new float[]{10, 0};
        expected[11] = new float[]{60, 0};
        expected[12] = new float[]{20, 0};
        expected[14] = new float[]{0, 30};
        for (int h = 0; h < 24; h++) assertArrayEquals("hour " + h, expected[h], set.entries.get(h).yVals, EPS);
        // The overnight slice counts only today's 135 minutes, not the record's 195. The task
        // total of 30 + 135 = 165 minutes shows as 2.8, and the lock total of 90 minutes shows as
        // 1.5.
        assertPie(f, "锁屏", 90, "锻炼身体", 30, "早睡早起", 135);
        assertTotals(f, "1", "1.5 小时", "1", "2.8 小时");
    }

    @Test
    public void sevenDaysPerDaySplitAtMidnight() throws Exception {
        // This lock record covers 90 minutes on bar 4 (two days ago) and 75 minutes, or 1.25
        // hours, on bar 5 (yesterday). The record seven days ago falls before bar 0 and is left
        // out of the bars, the pie and the totals.
        insert(0, 165, DateUtils.dateDaysAgo(2), "22:30", DateUtils.dateDaysAgo(1), "01:15", "锁屏", "");
        insert(2, 40, DateUtils.today(), "09:00", DateUtils.today(), "09:40", "锻炼身体", "");
        insert(0, 50, DateUtils.dateDaysAgo(7), "10:00", DateUtils.dateDaysAgo(7), "10:50", "锁屏", "");
        StatisticsFragment f = openTab(1);

        // The tallest day holds 90 minutes, so the bars are in hours.
        List<BarEntry> entries = bars(f).entries;
        assertEquals(7, entries.size());
        for (int d = 0; d < 4; d++) assertArrayEquals(new float[]{0, 0}, entries.get(d).yVals, EPS);
        assertArrayEquals(new float[]{1.5f, 0}, entries.get(4).yVals, EPS);
        assertArrayEquals(new float[]{1.25f, 0}, entries.get(5).yVals, EPS);
        assertArrayEquals(new float[]{0, 40 / 60f}, entries.get(6).yVals, EPS);
        // The last bar is labelled with today's date in MM-dd form.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), f.xAxis.formatter.getFormattedValue(6f));
        assertPie(f, "锁屏", 165, "锻炼身体", 40);
        assertTotals(f, "1", "2.8 小时", "1", "40 分钟");
    }

    @Test
    public void monthPerWeekAndRefreshInPlace() throws Exception {
        // Bar 3 covers days 6 ago through today, bar 2 days 13 through 7 ago, and bar 0 days 27
        // through 21 ago. So today's record goes to bar 3, the one 8 days ago to bar 2, the one 27
        // days ago to bar 0, and the one 28 days ago is excluded.
        insert(0, 20, DateUtils.today(), "08:00", DateUtils.today(), "08:20", "锁屏", "");
        insert(2, 30, DateUtils.dateDaysAgo(8), "08:00", DateUtils.dateDaysAgo(8), "08:30", "锻炼身体", "");
        insert(0, 10, DateUtils.dateDaysAgo(27), "08:00", DateUtils.dateDaysAgo(27), "08:10", "锁屏", "");
        insert(0, 50, DateUtils.dateDaysAgo(28), "08:00", DateUtils.dateDaysAgo(28), "08:50", "锁屏", "");
        StatisticsFragment f = openTab(2);

        List<BarEntry> entries = bars(f).entries;
        assertEquals(4, entries.size());
        assertArrayEquals(new float[]{10, 0}, entries.get(0).yVals, EPS);
        assertArrayEquals(new float[]{0, 0}, entries.get(1).yVals, EPS);
        assertArrayEquals(new float[]{0, 30}, entries.get(2).yVals, EPS);
        assertArrayEquals(new float[]{20, 0}, entries.get(3).yVals, EPS);
        // substring(5) removes the year and dash from yyyy-MM-dd dates, so the label of the last
        // week reads from six days ago to today.
        assertEquals(DateUtils.dateDaysAgo(6).substring(5) + "~" + DateUtils.today().substring(5),
                f.xAxis.formatter.getFormattedValue(3f));
        assertPie(f, "锁屏", 30, "锻炼身体", 30);
        assertTotals(f, "2", "30 分钟", "1", "30 分钟");

        // A new record and another load update the same data set in place.
        BarDataSet set = bars(f);
        insert(2, 15, DateUtils.today(), "09:00", DateUtils.today(), "09:15", "锻炼身体", "");
        // The reload runs on the database thread and is awaited. The same BarDataSet object must
        // then hold 20 lock and 15 task minutes in bar 3, and the exercise task's duration becomes
        // 30 + 15 = 45.
        dbThread.submit(() -> StatisticsFragment.updateBarData(f)).get();
        assertEquals(1, f.barChart.getData().getDataSetCount());
        assertTrue(set == bars(f));
        assertArrayEquals(new float[]{20, 15}, set.entries.get(3).yVals, EPS);
        assertEquals(Integer.valueOf(45), f.durationByName.get("锻炼身体"));
    }

    @Test
    public void allPerYearFrom2019() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        insert(0, 90, "2019-03-01", "10:00", "2019-03-01", "11:30", "锁屏", "");
        insert(2, 45, year + "-01-01", "08:00", year + "-01-01", "08:45", "锻炼身体", "");
        insert(0, 30, DateUtils.today(), "07:00", DateUtils.today(), "07:30", "锁屏", "");
        StatisticsFragment f = openTab(3);

        List<BarEntry> entries = bars(f).entries;
        // There is one bar per year from 2019 through the current year, so the count is year -
        // 2018.
        assertEquals(year - 2018, entries.size());
        assertArrayEquals(new float[]{1.5f, 0}, entries.get(0).yVals, EPS);
        for (int y = 1; y < year - 2019; y++) assertArrayEquals(new float[]{0, 0}, entries.get(y).yVals, EPS);
        // The tallest bar is 90 minutes, so the values are in hours: the current year's 30 lock
        // minutes give 0.5 and its 45 task minutes give 0.75.
        assertArrayEquals(new float[]{0.5f, 0.75f}, entries.get(year - 2019).yVals, EPS);
        assertEquals("2019", f.xAxis.formatter.getFormattedValue(0f));
        assertPie(f, "锁屏", 120, "锻炼身体", 45);
        assertTotals(f, "2", "2 小时", "1", "45 分钟");
    }

    // ---- helpers

    private void insert(int taskId, int minutes, String startDate, String startTime, String endDate,
                        String endTime, String name, String desc) throws Exception {
        // Record.create takes only the start, so the end date and time are set separately before
        // the insert.
        Record record = Record.create(taskId, minutes, startDate, startTime, name, desc);
        record.endDate = endDate;
        record.endTime = endTime;
        // get waits for the insert and rethrows a failure as ExecutionException.
        dbThread.submit(() -> TomatoDatabase.getInstance().getRecordDao().insert(record)).get();
    }

    /** Opens the page with VIP, shows tab n and waits until its totals are written. */
    private static StatisticsFragment openTab(int n) throws InterruptedException {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        activity.mViewPager.setCurrentItem(n);
        StatisticsFragment f = (StatisticsFragment) ((TabPagerAdapter) activity.mViewPager.getAdapter()).fragments.get(n);
        // 250 rounds of 20 ms give about 5 seconds. lockTimesTv may still be null before the view
        // exists, and non-empty text marks the tab as loaded.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (f.lockTimesTv != null && f.lockTimesTv.getText().length() > 0) return f;
            Thread.sleep(20);
        }
        fail("tab " + n + " not loaded within 5 s");
        // fail always throws, so this return is never reached and only satisfies the compiler.
        return null;
    }

    private static BarDataSet bars(StatisticsFragment f) {
        // Exactly one data set must exist, so a reload that adds a second set instead of updating
        // the first fails here.
        assertEquals(1, f.barChart.getData().getDataSetCount());
        return (BarDataSet) f.barChart.getData().getDataSetByIndex(0);
    }

    private static void assertPie(StatisticsFragment f, Object... nameMinutes) {
        Map<String, Float> expected = new HashMap<>();
        for (int i = 0; i < nameMinutes.length; i += 2) {
            // Arguments come in name-then-minutes pairs. Map equality ignores slice order but
            // requires the same labels and values.
            expected.put((String) nameMinutes[i], ((Integer) nameMinutes[i + 1]).floatValue());
        }
        Map<String, Float> slices = new HashMap<>();
        for (PieEntry slice : ((PieDataSet) f.pieChart.getData().getDataSetByIndex(0)).entries) slices.put(slice.label, slice.value);
        assertEquals(expected, slices);
    }

    private static void assertTotals(StatisticsFragment f, String lockTimes, String lockTotal,
                                     String taskTimes, String taskTotal) {
        assertEquals(lockTimes, f.lockTimesTv.getText().toString());
        assertEquals(lockTotal, f.lockTotalDurationTimeTv.getText().toString());
        assertEquals(taskTimes, f.taskTimesTv.getText().toString());
        assertEquals(taskTotal, f.taskTotalDurationTimeTv.getText().toString());
    }

    private static Button button(Dialog dialog, String label) {
        // Checks both common dialog buttons and returns the one whose text matches. If neither
        // matches, it throws AssertionError.
        for (int id : new int[]{R.id.common_dialog_left_button, R.id.common_dialog_right_button}) {
            Button button = dialog.findViewById(id);
            if (label.equals(button.getText().toString())) return button;
        }
        throw new AssertionError("no button " + label);
    }
}
