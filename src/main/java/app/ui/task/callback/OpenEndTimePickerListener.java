/*
 * Click listener based on ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps.
 * It forwards the clicked view to the fragment's openTimePicker. OpenStartTimePickerListener calls
 * that same method, so the two differ only in the view passed.
 */
package app.ui.task.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.ui.task.AddTaskFragment;
import com.valralix.tomato.ui.task.AddTaskFragment_ViewBinding;

public class OpenEndTimePickerListener extends DebouncingOnClickListener {

    public final AddTaskFragment_ViewBinding binding;
    public final AddTaskFragment fragment;

    public OpenEndTimePickerListener(AddTaskFragment_ViewBinding addTaskFragment_viewBinding, AddTaskFragment addTaskFragment) {
        this.binding = addTaskFragment_viewBinding;
        this.fragment = addTaskFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.openTimePicker(v);
    }

}
