package app.ui.stat.callback;

import c.a.a.a.g.d_2;

import com.valralix.tomato.ui.stat.StatisticsFragment;

public class PieChartRefresher implements Runnable {

    public final StatisticsFragment fragment;

    public PieChartRefresher(StatisticsFragment statisticsFragment) {
        this.fragment = statisticsFragment;
    }

    /**
     * Calls a with a null array first, then invalidates so the next redraw reflects that call.
     */
    @Override
    public void run() {
        fragment.pieChart.a((d_2[]) null);
        fragment.pieChart.invalidate();
    }

}
