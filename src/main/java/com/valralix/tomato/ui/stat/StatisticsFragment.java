/*
 * Builds a statistics screen with a stacked bar chart of lock and task minutes and a pie chart of
 * minutes per record name, over a range chosen by the "type" argument. onCreateView binds the
 * views, reads the range and configures both charts. setBarData asks getStatsForRange for bar
 * entries, and that call also refills the record counters and durationByName, which setPieData
 * reads. Because of this shared state, a stats method must run before setPieData. initBarChart
 * must run before any stats method, since every stats method writes to xAxis and leftAxis. Work is
 * handed to ExecutorUtils and AsyncUtil as callback objects that receive the fragment.
 */
package com.valralix.tomato.ui.stat;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.db.userrecord.RecordDao;
import app.db.userrecord.Record;
import app.ui.stat.formatter.DurationValueFormatter;
import app.ui.stat.formatter.WeekLabelFormatter;
import app.ui.stat.formatter.YearAxisFormatter;
import app.ui.stat.formatter.DayLabelFormatter;
import app.ui.stat.formatter.IntegerAxisFormatter;
import app.state.LockRecordHolder;
import app.ui.stat.callback.StatisticsUpdater;
import app.ui.stat.callback.PieChartRefresher;
import app.ui.stat.callback.StatisticsTextUpdater;
import app.util.DateUtils;
import app.util.ExecutorUtils;
import app.util.AsyncUtil;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.qb.ad.sdk.R;
import com.valralix.tomato.data.db.TomatoDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Chart axes, typeface and per-range totals are kept in public fields, and the fragment itself is
 * passed to the callback objects, so state set by one call stays available to later ones.
 */
public class StatisticsFragment extends Fragment {

    @BindView(R.id.stat_bar_chart)
    public BarChart barChart;
    @BindView(R.id.stat_pie_chart)
    public PieChart pieChart;

    @BindView(R.id.mine_lock_times)
    public TextView lockTimesTv;
    @BindView(R.id.mine_lock_total_time)
    public TextView lockTotalDurationTimeTv;
    @BindView(R.id.mine_task_times)
    public TextView taskTimesTv;
    @BindView(R.id.mine_task_total_time)
    public TextView taskTotalDurationTimeTv;

    /**
     * Expected to be "today", "7days", "month" or "all", read from the arguments in onCreateView;
     * any other value, null included, falls back to the today view in getStatsForRange.
     */
    public String rangeType;

    /**
     * Set in initBarChart; initPieChart and setBarData read it, so they depend on that call having
     * run first.
     */
    public Typeface typeface;

    /**
     * lockTimes and taskTimes count the records seen by the last stats call and are reset at its
     * start; lockTotal and taskTotal are minute sums over all bars, recomputed by buildBarEntries
     * or getTodayStats.
     */
    public int lockTimes = 0;// 锁机次数
    public int lockTotal = 0;// 锁机时长
    public int taskTimes = 0; // 任务次数
    public int taskTotal = 0; // 任务时长

    /**
     * Minutes per record name, used for the pie slices. Each stats method clears it, then adds the
     * records it reads.
     */
    public ArrayMap<String,Integer> durationByName;

    /**
     * Taken from barChart in initBarChart and null until then; the stats methods change their
     * formatter, label count and maximum.
     */
    public XAxis xAxis;
    public YAxis leftAxis;

    /**
     * Only buildBarEntries sets it, to 1 when bars are shown in hours; setBarData passes it to the
     * value formatter as the decimal count.
     */
    public int yAxisScale = 0;// 为1时纵轴以小时显示

    /**
     * The map is created here so every stats call can clear it without a null check.
     */
    public StatisticsFragment() {
        durationByName = new ArrayMap<>();
    }

    /**
     * These static forwarders let code holding a fragment reference run the instance methods; they
     * add no logic of their own.
     */
    public static void updateBarData(StatisticsFragment fragment) {
        fragment.setBarData();
    }

    public static void updatePieData(StatisticsFragment fragment) {
        fragment.setPieData();
    }

    public static void loadPieData(StatisticsFragment fragment) {
        fragment.loadPieDataAsync();
    }

    /** 获取近一周的统计数据 **/
    public final ArrayList<BarEntry> getWeekStats(){
        // Bars are seven days, oldest at index 0 and today at index 6; each record's minutes go to
        // the day it started, and a record ending on a later date is split at midnight.
        lockTimes = 0;
        taskTimes = 0;
        durationByName.clear();
        int[] lockTime = new int[7];
        int[] taskTime = new int[7];

        // getByWeek is given the seven dates from today back to six days ago.
        RecordDao dao = TomatoDatabase.getInstance().getRecordDao();
        // 最近7天的记录
        List<Record> weekRecordList = dao.getByWeek(
                DateUtils.today(),
                DateUtils.dateDaysAgo(1),
                DateUtils.dateDaysAgo(2),
                DateUtils.dateDaysAgo(3),
                DateUtils.dateDaysAgo(4),
                DateUtils.dateDaysAgo(5),
                DateUtils.dateDaysAgo(6));

        // 遍历
        for(Record r : weekRecordList){
            // A start or end time without a ':' or a number throws while parsing, and the catch
            // below skips only that record.
            try{
                // 获取记录的日期
                String recordDay = r.endDate;
                // 开始时间的小时、分钟
                String[] startTimes = r.startTime.split(":");
                int startH = Integer.valueOf(startTimes[0]);
                int startM = Integer.valueOf(startTimes[1]);
                // 结束时间的小时、分钟
                String[] endTimes = r.endTime.split(":");
                int endH = Integer.valueOf(endTimes[0]);
                int endM = Integer.valueOf(endTimes[1]);

                // If startDate matches none of the seven dates, index stays 0.
                int index = 0;
                String root = "";
                // 判断当前属于那天
                if(r.startDate.equals(DateUtils.today())){
                    root = DateUtils.today();
                    index = 6;
                }else if(r.startDate.equals(DateUtils.dateDaysAgo(1))){
                    // 昨天
                    root = DateUtils.dateDaysAgo(1);
                    index = 5;
                }else if(r.startDate.equals(DateUtils.dateDaysAgo(2))){
                    root = DateUtils.dateDaysAgo(2);
                    index = 4;
                }else if(r.startDate.equals(DateUtils.dateDaysAgo(3))){
                    root = DateUtils.dateDaysAgo(3);
                    index = 3;
                }else if(r.startDate.equals(DateUtils.dateDaysAgo(4))){
                    root = DateUtils.dateDaysAgo(4);
                    index = 2;
                }else if(r.startDate.equals(DateUtils.dateDaysAgo(5))){
                    root = DateUtils.dateDaysAgo(5);
                    index = 1;
                }else if(r.startDate.equals(DateUtils.dateDaysAgo(6))){
                    root = DateUtils.dateDaysAgo(6);
                    index = 0;
                }

                // 总时长
                int total = 0;

                // taskId 0 marks a lock record; any other id is treated as a task.
                if(r.taskId == 0){
                    // 1.锁机
                    if(recordDay.equals(root)){
                        // 1.1 记录日期当天
                        lockTime[index] += r.taskDuration;
                        total = r.taskDuration;
                    }else{
                        // 1.2 下一天 一般都是跨一天
                        // 1.2.1 先算开始时间与那天结束之间的时长
                        lockTime[index] += (60 - startM + (23 - startH) * 60);
                        total += 60 - startM + (23 - startH) * 60;
                        // 1.2.2 再算另一天的 开始到结束的时间
                        if(index + 1 < 7){
                            lockTime[index + 1] += (endH * 60 + endM);
                            total += endH * 60 + endM;
                        }
                    }
                    // Counted once, even when its minutes are split across two bars.
                    lockTimes ++ ;
                }else{
                    // 2.任务
                    if(recordDay.equals(root)){
                        // 2.1 记录日期当天
                        taskTime[index] += r.taskDuration;
                        total = r.taskDuration;
                    }else{
                        // 2.2 下一天 一般都是跨一天
                        // 2.2.1 先算开始时间与那天结束之间的时长
                        taskTime[index] += (60 - startM + (23 - startH) * 60);
                        total += 60 - startM + (23 - startH) * 60;
                        // 2.2.2 再算另一天的 开始到结束的时间
                        if(index + 1 < 7){
                            taskTime[index + 1] += (endH * 60 + endM);
                            total += endH * 60 + endM;
                        }
                    }
                    taskTimes ++ ;
                }

                // The pie uses the split total, so for a cross-day record it can differ from
                // r.taskDuration.
                if(durationByName.containsKey(r.taskName)){
                    // Merging by name means records that share a name become one pie slice.
                    durationByName.put(r.taskName,durationByName.get(r.taskName) + total);
                }else{
                    durationByName.put(r.taskName,total);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Day labels replace the integer labels from initBarChart before the entries are built.
        xAxis.setValueFormatter(new DayLabelFormatter(barChart));

        return buildBarEntries(7,lockTime,taskTime);
    }

    /**
     * Turns per-slot minute arrays into stacked entries (lock first, task second) and scales the
     * left axis; index is the slot count and must not exceed either array's length.
     */
    public final ArrayList<BarEntry> buildBarEntries(int index, int[] lockTime, int[] taskTime){
        lockTotal = 0;
        taskTotal = 0;
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Starting at 1 keeps the axis maximum above 0 when every slot is empty.
        int maxY = 1;
        for(int i = 0; i < index; i++){
            lockTotal += lockTime[i];
            taskTotal += taskTime[i];
            if(lockTime[i] + taskTime[i] > maxY){
                maxY = lockTime[i] + taskTime[i];
            }
        }

        // Label count is the slot count minus one, so 7 slots give 6.
        xAxis.setLabelCount(index-1);
        leftAxis.setLabelCount(10, false);
        // When the tallest bar exceeds 60 minutes, all values are shown in hours: lock 90 and task
        // 30 become 1.5 and 0.5, and the axis top is 120 * 1.2 / 60 = 2.4.
        if(maxY > 60){
            for(int i = 0; i < index; i++){
                // A zero task segment gets 0.0001 added, so it is never exactly zero.
                if(taskTime[i] == 0){
                    entries.add(new BarEntry(i, new float[]{lockTime[i] * 1f / 60, (taskTime[i] + 0.0001f) * 1f / 60}));
                }else{
                    entries.add(new BarEntry(i, new float[]{lockTime[i] * 1f / 60, taskTime[i] * 1f / 60}));
                }
            }
            // Switches the labels to the "h" formatter; the minute branch sets no formatter and
            // keeps whichever one the axis already has.
            leftAxis.setValueFormatter(new DurationValueFormatter("h"));
            yAxisScale = 1;
            leftAxis.setAxisMaximum(maxY * 1.2f / 60);
        }else{
            for(int i = 0; i < index; i++){
                if(taskTime[i] == 0){
                    entries.add(new BarEntry(i, new float[]{lockTime[i], taskTime[i] + 0.0001f}));
                }else{
                    entries.add(new BarEntry(i, new float[]{lockTime[i], taskTime[i]}));
                }
            }
            // In minutes, the axis top is 20% above the tallest bar: a bar of 50 gives 60.
            leftAxis.setAxisMaximum(maxY * 1.2f);
        }
        return entries;
    }

    /**
     * One bar per year from 2019 through the current year, each summed from stored taskDuration
     * with no midnight split; the DAO is queried once per year.
     */
    public final ArrayList<BarEntry> getYearStats(){
        lockTimes = 0;
        taskTimes = 0;
        durationByName.clear();
        Calendar cal = Calendar.getInstance(); // 获取当前日期
        int year = cal.get(Calendar.YEAR);
        // The slot count is the current year minus 2019, plus one; i - 2019 maps each queried year
        // to its slot.
        int index = year + 1 - 2019;
        int[] lockTime = new int[index];
        int[] taskTime = new int[index];
        for(int i = 2019; i <= year; i++){
            List<Record> yearList = TomatoDatabase.getInstance().getRecordDao().getByYear(i+"");
            for(Record r : yearList){
                int total = 0;
                if(r.taskId == 0){
                    lockTime[i-2019] += r.taskDuration;
                    total = r.taskDuration;
                    lockTimes++;
                }else{
                    taskTime[i-2019] += r.taskDuration;
                    total = r.taskDuration;
                    taskTimes++;
                }
                if(durationByName.containsKey(r.taskName)){
                    durationByName.put(r.taskName,durationByName.get(r.taskName) + total);
                }else{
                    durationByName.put(r.taskName,total);
                }

            }
        }

        xAxis.setValueFormatter(new YearAxisFormatter(barChart));

        return buildBarEntries(index,lockTime,taskTime);
    }

    /**
     * Dispatches on rangeType; "all" selects the per-year view, and anything unmatched, null
     * included, gets the today view.
     */
    public final ArrayList<BarEntry> getStatsForRange() {
        if("today".equals(rangeType)){
            return getTodayStats();
        }else if("7days".equals(rangeType)){
            return getWeekStats();
        }else if("month".equals(rangeType)){
            return getMonthStats();
        }else if("all".equals(rangeType)){
            return getYearStats();
        }
        // 默认当日
        return getTodayStats();
    }

    /**
     * Four bars of seven days each, oldest at slot 0; unlike the week view, records are not split
     * across midnight.
     */
    public final ArrayList<BarEntry> getMonthStats(){
        lockTimes = 0;
        taskTimes = 0;
        durationByName.clear();
        int[] lockTime = new int[4]; // 最近4周
        int[] taskTime = new int[4]; // 最近4周
        RecordDao dao = TomatoDatabase.getInstance().getRecordDao();
        // Pass i covers days 7i through 7i + 6 ago and fills slot 3 - i: i = 0 is the latest week
        // in slot 3, and i = 2 covers days 14 to 20 ago in slot 1.
        for(int i = 0; i < 4; i++){
            // 最近4周的记录
            int startIndex = i * 7;// 七天一周
            List<Record> weekRecordList = dao.getByWeek(
                    DateUtils.dateDaysAgo(0 + startIndex),
                    DateUtils.dateDaysAgo(1 + startIndex),
                    DateUtils.dateDaysAgo(2 + startIndex),
                    DateUtils.dateDaysAgo(3 + startIndex),
                    DateUtils.dateDaysAgo(4 + startIndex),
                    DateUtils.dateDaysAgo(5 + startIndex),
                    DateUtils.dateDaysAgo(6 + startIndex));

            for(Record r : weekRecordList){
                int total = 0;

                if(r.taskId == 0){
                    // 1.锁机
                    lockTime[3 - i] += r.taskDuration;
                    total = r.taskDuration;
                    lockTimes ++ ;
                }else{
                    // 2.任务
                    taskTime[3 - i] += r.taskDuration;
                    total = r.taskDuration;
                    taskTimes ++ ;
                }

                if(durationByName.containsKey(r.taskName)){
                    durationByName.put(r.taskName,durationByName.get(r.taskName) + total);
                }else{
                    durationByName.put(r.taskName,total);
                }

            }
        }
        // Week labels are set after all four queries; buildBarEntries then scales the axis.
        xAxis.setValueFormatter(new WeekLabelFormatter(barChart));
        return buildBarEntries(4,lockTime,taskTime);
    }

    /**
     * Twenty-four hourly bars for today, filled in two passes: records starting today spread
     * forward from their start hour, then records running from yesterday into today spread
     * backward from their end hour. It scales the axis itself, not through buildBarEntries, so
     * values always stay in minutes.
     */
    public final ArrayList<BarEntry> getTodayStats() {
        lockTimes = 0;
        taskTimes = 0;
        durationByName.clear();
        int[] lockTime = new int[24]; // 0-24h
        int[] taskTime = new int[24]; // 0-24h
        List<Record> todayRecordList = TomatoDatabase.getInstance().getRecordDao().getByDate(DateUtils.today());

        for(Record r : todayRecordList){
            try{
                int total = 0;

                // 开始时间的小时、分钟
                String[] startTimes = r.startTime.split(":");
                int startH = Integer.valueOf(startTimes[0]);
                int startM = Integer.valueOf(startTimes[1]);

                if(r.taskId == 0){
                    // Lock minutes spread from the start minute: 10:50 with 75 minutes is 125 past
                    // the hour, so hour 10 gets 10, hour 11 gets 60 (125 - 60 = 65 is not below
                    // 60) and hour 12 gets 5 (125 - 120). Minutes past hour 23 go to no bar.
                    if(startM + r.taskDuration > 60){
                        lockTime[startH] += 60 - startM;
                        for(int i = 1; i + startH < 24; i++){
                            if(startM + r.taskDuration - 60 * i < 60){
                                lockTime[i + startH] += startM + r.taskDuration - 60 * i;
                                break;
                            }
                            lockTime[i + startH] += 60;
                        }
                    }else{
                        lockTime[startH] += r.taskDuration;
                    }
                    // 锁机按记录的整段时长计
                    total = r.taskDuration;

                    // The pie total for a lock record stays r.taskDuration even when part of it is
                    // dropped past hour 23.
                    lockTimes++;
                }else{
                    // 有分组时按开始、结束时间统计
                    if(!TextUtils.isEmpty(r.taskDesc)){
                        // 结束时间的小时、分钟
                        String[] endTimes = r.endTime.split(":");
                        int endH = Integer.valueOf(endTimes[0]);
                        int endM = Integer.valueOf(endTimes[1]);

                        // 同一个小时
                        if(startH == endH){
                            taskTime[startH] += endM - startM;
                            total = endM - startM;
                        }else if(startH < endH){
                            // 上升
                            for(int i = startH; i <= endH; i++){
                                // Across rising hours, 9:40 to 11:15 adds 20 to hour 9, 60 to hour
                                // 10 and 15 to hour 11, a total of 95.
                                if(i == startH){
                                    taskTime[i] += (60 - startM);
                                    total += (60 - startM);
                                }else if(i == endH){
                                    taskTime[i] += endM;
                                    total += endM;
                                }else{
                                    taskTime[i] += 60;
                                    total += 60;
                                }
                            }
                        }else{
                            // 下降
                            for(int i = startH; i < 24; i++){
                                // An end hour below the start hour means the task crossed
                                // midnight; only hours from the start through 23 are filled, with
                                // every hour after the first getting 60, and nothing after
                                // midnight is added here.
                                if(i == startH){
                                    taskTime[i] += (60 - startM);
                                    total += (60 - startM);
                                }else{
                                    taskTime[i] += 60;
                                    total += 60;
                                }
                            }
                        }
                    }else{
                        // Without taskDesc the split follows taskDuration as in the lock branch,
                        // but total is summed per hour, so minutes past hour 23 are also left out
                        // of the pie total: a 23:30 start with 50 minutes adds 30 to hour 23 and
                        // 30 to the total.
                        if(Integer.valueOf(r.taskDuration) + startM <= 60){
                            // 1 没超过两边的临界点 在同一个分组 统计出当前时间的小时
                            taskTime[startH] += Integer.valueOf(r.taskDuration);
                            total = Integer.valueOf(r.taskDuration);
                        }else if(Integer.valueOf(r.taskDuration) + startM > 60){
                            // 2 超过了一个小时分组 第一个小时为 60 - 开始分钟
                            taskTime[startH] += 60 - startM;
                            total += 60 - startM;

                            for(int i = 1; i + startH < 24; i++){
                                if(r.taskDuration + startM - 60 * i < 60){
                                    taskTime[i + startH] += r.taskDuration + startM - 60 * i;
                                    total += startM + r.taskDuration - 60 * i;
                                    break;
                                }
                                taskTime[i + startH] += 60;
                                total += 60;
                            }
                        }
                    }

                    taskTimes++;
                }

                if(durationByName.containsKey(r.taskName)){
                    durationByName.put(r.taskName,durationByName.get(r.taskName) + total);
                }else{
                    durationByName.put(r.taskName,total);
                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Records running from yesterday into today, so their after-midnight part is added; this
        // pass does not count them in lockTimes or taskTimes.
        List<Record> yesterdayRecordList = TomatoDatabase.getInstance().getRecordDao().getByDateRange(
                DateUtils.yesterday(),
                DateUtils.today());

        for(Record r : yesterdayRecordList){
            try{

                // 结束时间的小时、分钟
                String[] endTimes = r.endTime.split(":");
                int endH = Integer.valueOf(endTimes[0]);
                int endM = Integer.valueOf(endTimes[1]);

                int total = 0;

                // Fills backward from the end time: ending at 02:20 adds 20 to hour 2 and 60 each
                // to hours 1 and 0, a total of 140. The start time is not read, so every hour
                // before the end hour counts as a full 60.
                if(r.taskId == 0){
                    lockTime[endH] += endM;
                    total = endM;

                    for(int i = 1; endH - i >= 0; i++){
                        lockTime[endH - i] += 60;
                        total += 60;
                    }
                }else{
                    taskTime[endH] += endM;
                    total = endM;

                    for(int i = 1; endH - i >= 0; i++){
                        taskTime[endH - i] += 60;
                        total += 60;
                    }
                }

                if(durationByName.containsKey(r.taskName)){
                    durationByName.put(r.taskName,durationByName.get(r.taskName) + total);
                }else{
                    durationByName.put(r.taskName,total);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Entries are built directly, with no 0.0001 padding, and the totals are summed the same
        // way buildBarEntries does.
        ArrayList<BarEntry> entries = new ArrayList<>();

        lockTotal = 0;
        taskTotal = 0;
        int maxY = 1;
        for (int i = 0; i < 24; i++) {
            lockTotal += lockTime[i];
            taskTotal += taskTime[i];
            entries.add(new BarEntry(i, new float[]{lockTime[i], taskTime[i]}));
            if(lockTime[i] + taskTime[i] > maxY){
                maxY = lockTime[i] + taskTime[i];
            }
        }
        // 23 labels for 24 bars, following the same slot-count-minus-one rule.
        xAxis.setLabelCount(23);
        // The axis top is maxY itself up to 10, then the next multiple of 10, so 23 gives 30.
        // Above 60 no branch runs, and the axis keeps its previous maximum and label count.
        if(maxY <= 10){
            leftAxis.setLabelCount(maxY, false);
            leftAxis.setAxisMaximum(maxY);
        }else if(maxY <= 20){
            leftAxis.setLabelCount(10, false);
            leftAxis.setAxisMaximum(20);
        }else if(maxY <= 30){
            leftAxis.setLabelCount(10, false);
            leftAxis.setAxisMaximum(30);
        }else if(maxY <= 40){
            leftAxis.setLabelCount(10, false);
            leftAxis.setAxisMaximum(40);
        }else if(maxY <= 50){
            leftAxis.setLabelCount(10, false);
            leftAxis.setAxisMaximum(50);
        }else if(maxY <= 60){
            leftAxis.setLabelCount(10, false);
            leftAxis.setAxisMaximum(60);
        }

        return entries;
    }

    /**
     * Refreshes the bar chart for the current range, reusing the first data set when one exists
     * and building it otherwise.
     */
    public final void setBarData(){
    	ArrayList<BarEntry> values = getStatsForRange();
        // The reuse path only swaps the values and notifies both the data and the chart; colors,
        // stack labels and the value formatter stay as they were first built.
        if (barChart.getData() != null &&
        	barChart.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, "");
            set1.setDrawValues(false);
            // Two colors, one per stack segment, in the same order as the entry arrays: lock, then
            // task.
            set1.setColors(new int[]{getResources().getColor(R.color.fp_yellow), getResources().getColor(R.color.text_yellow)});
            set1.setStackLabels(new String[] { "锁机", "任务" });

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // yAxisScale is read after getStatsForRange above, so the decimal count matches the
            // scale of this first build.
            data.setValueFormatter(new StackedValueFormatter(false, "", yAxisScale));
            data.setValueTypeface(typeface);
            data.setBarWidth(0.9f);
            barChart.setData(data);
        }
    }

    /**
     * Must run after view binding and before any stats method, because it sets typeface, xAxis and
     * leftAxis, which the rest of the class uses.
     */
    public final void initBarChart(){
        barChart.setDrawBarShadow(false);

        barChart.setDrawValueAboveBar(true);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        barChart.getDescription().setEnabled(false);
        // if more than 10 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(10);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");

        // Integer labels are the default; the week, month and year views replace them, while the
        // today view keeps them.
        IntegerAxisFormatter xAxisFormatter = new IntegerAxisFormatter(barChart);
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);

        // The left axis starts in minutes from zero; buildBarEntries may switch it to hours.
        DurationValueFormatter custom = new DurationValueFormatter("m");

        leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);

        barChart.getAxisRight().setEnabled(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    /**
     * Runs a StatisticsUpdater on the executor only when LockRecordHolder.trackingFlag is set;
     * otherwise nothing is scheduled.
     */
    public final void initAds() {
    	if (!LockRecordHolder.trackingFlag) {
    		return;
    	}
    	ExecutorUtils.execute(new StatisticsUpdater(this));
    }
    
    /**
     * Builds one slice per name from durationByName, so it reflects the last stats call.
     */
    public final void setPieData() {
        // Reads durationByName as the last stats call left it; an empty map yields one placeholder
        // slice of value 1, so the chart still draws.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        "month".equals(rangeType);

        Iterator<String> iterator = durationByName.keySet().iterator();
        while (iterator.hasNext()){
            String name = iterator.next();
            entries.add(new PieEntry(durationByName.get(name), name));
        }

        if (entries.size()==0) {
        	entries.add(new PieEntry(1, "无数据"));
        }
        
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colors from five library palettes plus holo blue are applied to the slices in order.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // Values are shown as percentages, matching setUsePercentValues in initPieChart.
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);

    	// The chart refresh is posted through AsyncUtil after the new data is set.
    	AsyncUtil.post(new PieChartRefresher(this));
    }
    
    /**
     * Configures the pie's look, legend and entry labels once; it reads typeface and so must
     * follow initBarChart.
     */
    public final void initPieChart(){
        // configure pie chart
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(typeface);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(38f);
        pieChart.setTransparentCircleRadius(41f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        // Taps do not highlight slices, while rotation by touch stays enabled.
        pieChart.setHighlightPerTapEnabled(false);

        // The animation starts here, before any pie data is set.
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        // A second font from assets is used only for the slice labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        pieChart.setEntryLabelTypeface(tf);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Only posts a StatisticsTextUpdater through AsyncUtil; nothing is computed here.
     */
    public final void loadPieDataAsync() {
    	AsyncUtil.post(new StatisticsTextUpdater(this));
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from the container are applied.
        View rootView = inflater.inflate(R.layout.fragment_statistics, null);
        ButterKnife.bind(this, rootView);

        // The fragment needs arguments; a missing "type" key leaves rangeType null, which
        // getStatsForRange treats as today.
        this.rangeType = getArguments().getString("type");

        // Bar setup comes first because it sets the typeface that pie setup reads.
        initBarChart();
        initPieChart();

        initAds();

        return rootView;
    }
}
