/*
 * Runnable that shows the success string as a long toast, using the context from AppGlobals. The
 * SaveTaskRunnable it holds is not read here.
 */
package app.ui.task.callback;

import android.widget.Toast;

import app.state.AppGlobals;

import com.qb.ad.sdk.R;

public class ToastRunnable implements Runnable {

    public final SaveTaskRunnable saveTask;

    public ToastRunnable(SaveTaskRunnable saveTaskRunnable) {
        this.saveTask = saveTaskRunnable;
    }

    @Override
    public void run() {
        Toast.makeText(AppGlobals.getContext(), R.string.t_success, Toast.LENGTH_LONG).show();
    }
}
