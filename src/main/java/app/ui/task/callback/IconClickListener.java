/*
 * Click listener for one icon cell that moves the selection highlight. The old selected view goes
 * back to white. The clicked view is stored as selected and painted with the fp_yellow colour
 * resource. Its adapter position then becomes the selected index.
 */
package app.ui.task.callback;

import android.graphics.Color;
import android.view.View;

import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.task.AddTaskFragment;

public class IconClickListener implements View.OnClickListener {

    public final AddTaskFragment.IconAdapter adapter;
    public final int position;

    public IconClickListener(AddTaskFragment.IconAdapter iconAdapter, int position) {
        this.adapter = iconAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Skipped when no view is selected yet, so the first click has nothing to clear.
        if (AddTaskFragment.getSelectedIconView(adapter.fragment) != null) {
            AddTaskFragment.getSelectedIconView(adapter.fragment).
                    setBackgroundColor(Color.WHITE);
        }
        AddTaskFragment.setSelectedIconView(adapter.fragment, v);
                AddTaskFragment.getSelectedIconView(adapter.fragment).
                setBackgroundColor(adapter.fragment.getResources().getColor(R.color.fp_yellow));
        AddTaskFragment.setSelectedIconIndex(adapter.fragment, position);
    }

}
