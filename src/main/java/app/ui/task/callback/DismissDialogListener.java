/*
 * Click listener that only dismisses the dialog it is attached to. This class never reads the
 * fragment it holds or the button index.
 */
package app.ui.task.callback;

import android.content.DialogInterface;

import com.valralix.tomato.ui.task.AddTaskFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final AddTaskFragment fragment;

    public DismissDialogListener(AddTaskFragment addTaskFragment) {
        this.fragment = addTaskFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
