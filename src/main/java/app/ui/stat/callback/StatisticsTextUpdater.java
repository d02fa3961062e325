/*
 * Runnable that fills the statistics fragment's four text views from its lockTimes, lockTotal,
 * taskTimes and taskTotal fields. Each total shows as minutes, or as hours when above 60, with the
 * unit shrunk. Since it sets views, it must run on the UI thread.
 */
package app.ui.stat.callback;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.valralix.tomato.ui.stat.StatisticsFragment;

import java.text.DecimalFormat;

public class StatisticsTextUpdater implements Runnable {

    public final StatisticsFragment fragment;

    public StatisticsTextUpdater(StatisticsFragment statisticsFragment) {
        this.fragment = statisticsFragment;
    }

    @Override
    public void run() {
        fragment.lockTimesTv.setText(fragment.lockTimes + "");

        String lockDisplay = fragment.lockTotal + " 分钟";
        // The test is strictly above 60, so 60 stays in minutes. At 90 the value is 1.5 and "#.#"
        // gives "1.5 小时"; at 120 it gives "2 小时" with no trailing zero.
        if (fragment.lockTotal > 60) {
            float hour = fragment.lockTotal * 1.0f / 60.0f;
            DecimalFormat format = new DecimalFormat("#.#");
            lockDisplay = format.format(hour) + " 小时";
        }
        SpannableStringBuilder lockSs = new SpannableStringBuilder(lockDisplay);
        // Both units are two characters, so the span covers only the unit and leaves the number at
        // full size.
        lockSs.setSpan(new RelativeSizeSpan(0.6f), lockDisplay.length() - 2, lockDisplay.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        fragment.lockTotalDurationTimeTv.setText(lockSs);

        fragment.taskTimesTv.setText(fragment.taskTimes + "");

        String taskDisplay = fragment.taskTotal + " 分钟";
        if (fragment.taskTotal > 60) {
            float hour = fragment.taskTotal * 1.0f / 60.0f;
            DecimalFormat format = new DecimalFormat("#.#");
            taskDisplay = format.format(hour) + " 小时";
        }
        SpannableStringBuilder taskSs = new SpannableStringBuilder(taskDisplay);
        taskSs.setSpan(new RelativeSizeSpan(0.6f), taskDisplay.length() - 2, taskDisplay.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        fragment.taskTotalDurationTimeTv.setText(taskSs);
    }
}
