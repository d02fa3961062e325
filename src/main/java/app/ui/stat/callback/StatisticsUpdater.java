/*
 * Runnable that refreshes the statistics fragment's charts through three static calls: the bar
 * data update, then the pie data update, then the pie data load.
 */
package app.ui.stat.callback;

import com.valralix.tomato.ui.stat.StatisticsFragment;

public class StatisticsUpdater implements Runnable {

    public final StatisticsFragment fragment;

    public StatisticsUpdater(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StatisticsFragment.updateBarData(fragment);
        StatisticsFragment.updatePieData(fragment);
        StatisticsFragment.loadPieData(fragment);
    }

}
