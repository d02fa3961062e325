package app.action;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.settings.AppSettings;
import app.tomato.core.overlay.dialog.FirstNoticeDialog;

/**
 * Agree button of the first-run notice: stores that the notice was shown, so later starts skip it,
 * and closes it.
 */
public class NoticeAgreeListener extends DebouncingOnClickListener {
    public final FirstNoticeDialog dialog;

    public NoticeAgreeListener(FirstNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        AppSettings.markRequestFirstHintShown();
        dialog.dismiss();
    }
}
