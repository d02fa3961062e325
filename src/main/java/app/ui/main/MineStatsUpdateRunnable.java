/*
 * Writes precomputed statistics into MineFragment's text views. Counts appear as plain numbers,
 * durations appear as minutes or hours with a smaller unit, and day counts go through string
 * resources. Every value is fixed at construction, so run only copies values into the views and
 * must execute on the UI thread.
 */
package app.ui.main;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.main.MineFragment;

import java.text.DecimalFormat;

/**
 * Runnable to update TextViews with statistics results.
 */
public class MineStatsUpdateRunnable implements Runnable {
    public final MineFragment fragment;
    public final int lockTimes;
    /**
     * The duration fields are treated as minutes: values up to 60 get the 分钟 suffix, and larger
     * values are divided by 60 into hours.
     */
    public final int lockDuration;
    public final int taskTimes;
    public final int taskDuration;
    public final int totalDays;
    public final int runningDays;

    public MineStatsUpdateRunnable(MineFragment fragment,
                                   int lockTimes,
                                   int lockDuration,
                                   int taskTimes,
                                   int taskDuration,
                                   int totalDays,
                                   int runningDays) {
        this.fragment = fragment;
        this.lockTimes = lockTimes;
        this.lockDuration = lockDuration;
        this.taskTimes = taskTimes;
        this.taskDuration = taskDuration;
        this.totalDays = totalDays;
        this.runningDays = runningDays;
    }

    @Override
    public void run() {
        fragment.lockTimesTv.setText(lockTimes + "");
        String lockSummary = lockDuration + " 分钟";
        // Exactly 60 stays in minutes. Example: 90 gives 1.5 小时; 125 gives 2.1 小时 after #.#
        // rounding; 120 gives 2 小时, because #.# drops a zero fraction. The decimal separator
        // follows the default locale.
        if (lockDuration > 60) {
            lockSummary = new DecimalFormat("#.#").format((lockDuration * 1.0f) / 60) + " 小时";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(lockSummary);
        // Both unit strings are two characters long, so the span covers exactly the unit and draws
        // it at 60% size. The number and the space keep full size.
        ssb.setSpan(new RelativeSizeSpan(0.6f), lockSummary.length() - 2, lockSummary.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        fragment.lockTotalDurationTimeTv.setText(ssb);

        fragment.taskTimesTv.setText(taskTimes + "");
        String taskSummary = taskDuration + " 分钟";
        // The same 60-minute threshold and #.# hour formatting used for lock time applies to task
        // time.
        if (taskDuration > 60) {
            taskSummary = new DecimalFormat("#.#").format((taskDuration * 1.0f) / 60) + " 小时";
        }
        ssb = new SpannableStringBuilder(taskSummary);
        ssb.setSpan(new RelativeSizeSpan(0.6f), taskSummary.length() - 2, taskSummary.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        fragment.taskTotalDurationTimeTv.setText(ssb);

        // Fragment.getString fills the resource's format argument with the day count. It needs the
        // fragment to be attached, or it throws.
        fragment.totalDaysTv.setText(fragment.getString(R.string.t_total_days, totalDays));
        fragment.runningDaysTv.setText(fragment.getString(R.string.t_running_days, runningDays));
    }
}
