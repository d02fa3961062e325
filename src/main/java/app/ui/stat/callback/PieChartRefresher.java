package app.ui.stat.callback;

import com.valralix.tomato.ui.stat.StatisticsFragment;

public class PieChartRefresher implements Runnable {

    public final StatisticsFragment fragment;

    public PieChartRefresher(StatisticsFragment statisticsFragment) {
        this.fragment = statisticsFragment;
    }

    /**
     * Calls highlightValues with a null array first, then invalidates so the next redraw reflects
     * that call.
     */
    @Override
    public void run() {
        fragment.pieChart.highlightValues(null);
        fragment.pieChart.invalidate();
    }

}
