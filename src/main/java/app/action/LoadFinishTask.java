package app.action;

import com.valralix.tomato.AppSelectedActivity;

/**
 * Closes the white-list page's loading dialog once the lists had time to load.
 */
public class LoadFinishTask implements Runnable {
    public final AppSelectedActivity activity;

    public LoadFinishTask(AppSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppSelectedActivity.getLoadingDialog(activity).dismiss();
    }
}
