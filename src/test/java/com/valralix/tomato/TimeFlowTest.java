/*
 * Robolectric tests for the time-flow calendar of lock records. Records are inserted on a
 * background executor for days of the current month or for an explicit date. The tests open
 * TimeFlowActivity, tap day cells at computed coordinates, switch to the year view, and poll the
 * record list until its rows read as expected. The day fields are derived from the current date so
 * that today, otherDay and emptyDay are always three different days of this month. setUp sets
 * LockRecordHolder.trackingFlag to true, and the first test turns it off to reach the VIP dialog.
 */
package com.valralix.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.db.userrecord.Record;
import app.state.LockRecordHolder;

import com.qb.ad.sdk.R;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.view.calendar.SimpleMonthView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TimeFlowTest {
    final Calendar now = Calendar.getInstance();
    final int today = now.get(Calendar.DAY_OF_MONTH);
    /**
     * otherDay is 1, or 2 when today is the 1st, so it never equals today.
     */
    final int otherDay = today == 1 ? 2 : 1;
    /**
     * emptyDay is 3, or 4 when 3 is already taken. For example, today 3 gives otherDay 1 and
     * emptyDay 4, and today 1 gives otherDay 2 and emptyDay 3. No record is ever inserted on it.
     */
    final int emptyDay = today == 3 || otherDay == 3 ? 4 : 3;

    @Before
    public void setUp() {
        TomatoDatabase.instance = null;
        // With this flag true the page opens without the VIP dialog.
        LockRecordHolder.trackingFlag = true;
    }

    @Test
    public void withoutVipOffersVipAndCloses() {
        LockRecordHolder.trackingFlag = false;
        TimeFlowActivity vip = Robolectric.buildActivity(TimeFlowActivity.class).setup().get();
        button(ShadowDialog.getLatestDialog(), "开通Vip").performClick();
        assertEquals(UnlockVipActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vip.isFinishing());

        // A second activity is opened to test the other dialog button on its own fresh dialog.
        TimeFlowActivity close = Robolectric.buildActivity(TimeFlowActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(close.isFinishing());
        // Cancelling only closes the page and starts no activity.
        assertEquals(null, shadowOf(close).getNextStartedActivity());
    }

    @Test
    public void opensOnTodayWithTodaysRecords() throws Exception {
        insert(today, "08:30", "锁屏", 25);
        insert(today, "10:00", "锻炼身体", 40);
        insert(otherDay, "09:00", "练习英语听力", 30);
        TimeFlowActivity activity = open();
        // Calendar months are zero-based, hence the +1. The header reads "M月D日".
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + today + "日", activity.mTextMonthDay.getText().toString());
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), activity.mTextYear.getText().toString());
        // The record of otherDay is absent, and today's rows appear in the order given here.
        awaitRows(activity, Arrays.asList("08:30 锁屏 25 分钟", "10:00 锻炼身体 40 分钟"));
    }

    @Test
    public void choosingAnotherDayListsThatDaysRecords() throws Exception {
        insert(today, "08:30", "锁屏", 25);
        insert(otherDay, "09:00", "练习英语听力", 30);
        TimeFlowActivity activity = open();
        awaitRows(activity, Collections.singletonList("08:30 锁屏 25 分钟"));

        tapDay(activity, otherDay);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + otherDay + "日", activity.mTextMonthDay.getText().toString());
        awaitRows(activity, Collections.singletonList("09:00 练习英语听力 30 分钟"));

        tapDay(activity, emptyDay);
        // A day with no records empties the list instead of leaving the previous day's rows.
        awaitRows(activity, Collections.emptyList());
    }

    @Test
    public void resetComesBackToToday() throws Exception {
        insert(today, "08:30", "锁屏", 25);
        TimeFlowActivity activity = open();
        tapDay(activity, emptyDay);
        awaitRows(activity, Collections.emptyList());

        // The today control restores both the header and today's rows.
        activity.findViewById(R.id.time_flow_today).performClick();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + today + "日", activity.mTextMonthDay.getText().toString());
        awaitRows(activity, Collections.singletonList("08:30 锁屏 25 分钟"));
    }

    @Test
    public void toggleShowsYearViewWithTheYear() {
        TimeFlowActivity activity = open();
        // Clicking the month-day header switches to the year view. The header then shows the year,
        // the year and lunar labels and the month grid are hidden, and month labels appear.
        activity.mTextMonthDay.performClick();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), activity.mTextMonthDay.getText().toString());
        assertEquals(View.GONE, activity.mTextYear.getVisibility());
        assertEquals(View.GONE, activity.mTextLunar.getVisibility());
        assertEquals(View.GONE, monthView(activity).getVisibility());
        assertTrue(month(activity, "12月").isShown());
    }

    @Test
    public void choosingAMonthInTheYearViewShowsItsFirstDay() throws Exception {
        int year = now.get(Calendar.YEAR);
        // The record is dated January 1st of the current year, so choosing 1月 in the year view
        // should list it.
        insert(year + "-01-01", "07:00", "早睡早起", 60);
        TimeFlowActivity activity = open();
        activity.mTextMonthDay.performClick();
        month(activity, "1月").performClick();
        assertEquals("1月1日", activity.mTextMonthDay.getText().toString());
        assertEquals(View.VISIBLE, activity.mTextYear.getVisibility());
        assertEquals(View.VISIBLE, activity.mTextLunar.getVisibility());
        assertEquals(View.VISIBLE, monthView(activity).getVisibility());
        awaitRows(activity, Collections.singletonList("07:00 早睡早起 60 分钟"));
    }

    @Test
    public void staleRecordsOfAnEarlierDayAreNotShown() throws Exception {
        insert(today, "08:30", "锁屏", 25);
        TimeFlowActivity activity = open();
        awaitRows(activity, Collections.singletonList("08:30 锁屏 25 分钟"));
        // Results delivered for a date other than the one on screen are ignored, so the single row
        // for today survives the empty list.
        TimeFlowActivity.showRecords(activity, "2000-01-01", new ArrayList<Record>());
        assertEquals(1, activity.mRecordList.getChildCount());
    }

    @Test
    public void simpleMonthViewDrawsEveryDayCellOnce() {
        SimpleMonthView view = monthView(open());
        final List<String> texts = new ArrayList<>();
        // This canvas records every drawText string instead of drawing, so the test sees which
        // labels the month view paints and in what order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        view.draw(canvas);

        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // lead counts the empty cells before the 1st in a Sunday-first week. For example, a month
        // starting on Wednesday gives 4 - 1 = 3.
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Whole weeks are drawn, one label per cell. For example, lead 3 and 31 days give (3 + 31
        // + 6) / 7 * 7 = 35 labels, and day d sits at index lead + d - 1.
        assertEquals((lead + days + 6) / 7 * 7, texts.size());
        for (int d = 1; d <= days; d++) {
            assertEquals(String.valueOf(d), texts.get(lead + d - 1));
        }
    }

    // ---- helpers

    private TimeFlowActivity open() {
        TimeFlowActivity activity = Robolectric.buildActivity(TimeFlowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void insert(int dayOfMonth, String time, String name, int minutes) throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        insert(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), time, name, minutes);
    }

    private void insert(String date, String time, String name, int minutes) throws Exception {
        // Each insert uses a new single-thread executor, and get() blocks until the row is
        // written.
        Executors.newSingleThreadExecutor().submit(() -> TomatoDatabase.getInstance().getRecordDao()
                .insert(Record.create(0, minutes, date, time, name, ""))).get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked up to 250 times, 20 ms apart (about 5 s), idling the main
        // looper before each check so that delivered results reach the list.
        for (int n = 0; n < 250; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met within 5 s");
    }

    private static void awaitRows(TimeFlowActivity activity, List<String> expected) throws InterruptedException {
        await(() -> rows(activity).equals(expected));
    }

    /**
     * Each row is read as "start name minutes", the form the expected lists use.
     */
    private static List<String> rows(TimeFlowActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int n = 0; n < activity.mRecordList.getChildCount(); n++) {
            View row = activity.mRecordList.getChildAt(n);
            rows.add(text(row, R.id.time_flow_record_start) + " " + text(row, R.id.time_flow_record_name)
                    + " " + text(row, R.id.time_flow_record_minutes));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Button button(Dialog dialog, String label) {
        // Both dialog buttons are searched by label, so the helper does not depend on which side
        // holds which label.
        for (int id : new int[]{R.id.common_dialog_left_button, R.id.common_dialog_right_button}) {
            Button button = dialog.findViewById(id);
            if (label.equals(button.getText().toString())) return button;
        }
        throw new AssertionError("no button " + label);
    }

    private static SimpleMonthView monthView(TimeFlowActivity activity) {
        for (int n = 0; n < activity.mCalendarView.getChildCount(); n++) {
            if (activity.mCalendarView.getChildAt(n) instanceof SimpleMonthView) {
                return (SimpleMonthView) activity.mCalendarView.getChildAt(n);
            }
        }
        throw new AssertionError("no SimpleMonthView");
    }

    private static View month(TimeFlowActivity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings, so "1月" would also match "11月" and "12月". The
        // exact-equality check keeps only the intended label.
        activity.mCalendarView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (label.equals(((TextView) view).getText().toString())) return view;
        }
        throw new AssertionError("no " + label);
    }

    /** Taps the cell of a day of this month in the month view, as a finger would. */
    private void tapDay(TimeFlowActivity activity, int dayOfMonth) {
        SimpleMonthView view = monthView(activity);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // The grid has as many rows as the weeks the month spans. Each day's cell index counts
        // from the top-left, after the leading blanks.
        int rows = (lead + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        int cell = lead + dayOfMonth - 1;
        // The tap lands in the centre of the cell. For example, lead 3 and day 10 give cell 12,
        // which is column 5 and row 1.
        float x = (cell % 7 + 0.5f) * view.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * view.getHeight() / rows;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and an UP at the same point, 50 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
