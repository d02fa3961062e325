/*
 * Makes the statistics screen's back control call the activity's back method, with the debouncing
 * base class dropping repeated clicks that arrive in quick succession.
 */
package app.action;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.StatisticsActivity;
import com.valralix.tomato.StatisticsActivity_ViewBinding;

public class BackClickListener extends DebouncingOnClickListener {
    public final StatisticsActivity_ViewBinding binding;
    public final StatisticsActivity activity;

    public BackClickListener(StatisticsActivity_ViewBinding binding, StatisticsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Only the activity is used here; the binding is just held alongside it.
        activity.back();
    }
}
