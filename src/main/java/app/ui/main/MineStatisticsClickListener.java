/*
 * A debounced click handler that opens the statistics page through
 * MineFragment.openStatisticsPage.
 */
package app.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.ui.main.MineFragment;
import com.valralix.tomato.ui.main.MineFragment_ViewBinding;

/**
 * Click listener that opens the statistics page.
 */
public class MineStatisticsClickListener extends DebouncingOnClickListener {
    public final MineFragment_ViewBinding binding;
    public final MineFragment fragment;

    public MineStatisticsClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Only debouncing happens here; the page navigation itself is done by the fragment.
        this.fragment.openStatisticsPage();
    }
}
