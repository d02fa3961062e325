/*
 * The calendar screen is built only when LockRecordHolder.trackingFlag is set; otherwise a
 * non-cancelable dialog is shown and no layout is set at all. Each day chosen on the calendar
 * updates the header labels, stores the day in selectedDate and runs TimeFlowActivityLoadTask
 * through ExecutorUtils. That task reads the day's records and posts TimeFlowActivityShowTask to
 * the main thread, which calls showRecords. selectedDate is the shared state that lets showRecords
 * drop results for a day that is no longer chosen.
 */
package com.valralix.tomato;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action.BaseActivity;
import app.action.CalendarResetListener;
import app.action.CalendarToggleListener;
import app.action.TimeFlowUnlockVipListener;
import app.action.DialogCloseListener;
import app.db.userrecord.Record;
import app.state.LockRecordHolder;
import app.util.ExecutorUtils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.qb.ad.sdk.R;
import com.valralix.tomato.view.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 时间流界面: a calendar and, under it, the records of the chosen day. VIP only.
 */
public class TimeFlowActivity extends BaseActivity implements CalendarView.OnDaySelectedListener {
    /**
     * Indexed by DAY_OF_WEEK minus SUNDAY, so Sunday (1) gives 0 and Saturday (7) gives 6; the
     * order must start with Sunday.
     */
    public static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public CalendarView mCalendarView;
    public CalendarLayout mCalendarLayout;
    public TextView mTextMonthDay;
    public TextView mTextYear;
    public TextView mTextLunar;
    public LinearLayout mRecordList;

    /**
     * Year of the last chosen day, 0 until onDaySelected first runs; read by other classes through
     * getCurrentYear.
     */
    public int currentYear;

    /**
     * The chosen day as "yyyy-MM-dd", the form of Record.startDate.
     */
    public String selectedDate;

    public static int getCurrentYear(TimeFlowActivity activity) { return activity.currentYear; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without VIP only the dialog is shown; both of its buttons leave this screen.
        if (!LockRecordHolder.trackingFlag) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            CommonDialog dialog = builder.setTitle(R.string.t_hint)
                    .setMessage("时间流为Vip功能，请开通Vip解锁。")
                    .setNegativeButton("开通Vip", new TimeFlowUnlockVipListener(this))
                    .setPositiveButton(R.string.t_cancel, new DialogCloseListener(this)).create();
            // Not cancelable, so the back key or an outside touch cannot leave the user on a
            // screen with no layout; only the two buttons exit.
            dialog.setCancelable(false);
            dialog.show();
            // Returns before setContentView, so all view fields stay null and onDaySelected is
            // never registered.
            return;
        }
        setContentView(R.layout.activity_time_flow);
        mCalendarView = findViewById(R.id.time_flow_calendar);
        mCalendarLayout = findViewById(R.id.time_flow_calendar_layout);
        mTextMonthDay = findViewById(R.id.time_flow_month_day);
        mTextYear = findViewById(R.id.time_flow_year);
        mTextLunar = findViewById(R.id.time_flow_lunar);
        mRecordList = findViewById(R.id.time_flow_records);
        mTextMonthDay.setOnClickListener(new CalendarToggleListener(this));
        findViewById(R.id.time_flow_today).setOnClickListener(new CalendarResetListener(this));
        mCalendarView.setOnDaySelectedListener(this);
        mCalendarView.scrollToCurrent();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDaySelected(com.haibin.calendarview.Calendar day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day so only the date is kept; day.month counts from 1 while
        // java.util.Calendar months count from 0, so month 3 is set as 2.
        calendar.clear();
        calendar.set(day.year, day.month - 1, day.getDay());
        currentYear = day.year;
        // The year view of CalendarToggleListener hid these two labels.
        mTextYear.setVisibility(View.VISIBLE);
        mTextLunar.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(day.month + "月" + day.getDay() + "日");
        mTextYear.setText(String.valueOf(day.year));
        mTextLunar.setText(WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
        // The pattern zero-pads, so month 3 and day 5 become "03" and "05", matching the stored
        // startDate text.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // selectedDate is set before the load starts, so the result can be checked against the
        // latest choice when it comes back.
        ExecutorUtils.execute(new TimeFlowActivityLoadTask(this, selectedDate));
    }

    /**
     * Lists the records of date, unless another day has been chosen since they were asked for.
     */
    public static void showRecords(TimeFlowActivity activity, String date, List<Record> records) {
        // Loads can finish out of order; a result for an earlier day that arrives after a newer
        // choice is dropped here.
        if (!date.equals(activity.selectedDate)) {
            return;
        }
        // Old rows are removed first so days don't pile up; an empty list leaves the area blank.
        activity.mRecordList.removeAllViews();
        for (Record record : records) {
            // Inflated with the parent but not attached, so the row gets mRecordList's layout
            // params and is added only after its texts are set.
            View row = activity.getLayoutInflater().inflate(R.layout.item_time_flow_record, activity.mRecordList, false);
            ((TextView) row.findViewById(R.id.time_flow_record_start)).setText(record.startTime);
            ((TextView) row.findViewById(R.id.time_flow_record_name)).setText(record.taskName);
            ((TextView) row.findViewById(R.id.time_flow_record_minutes)).setText(record.taskDuration + " 分钟");
            activity.mRecordList.addView(row);
        }
    }
}
