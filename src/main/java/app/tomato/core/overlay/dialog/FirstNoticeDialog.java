package app.tomato.core.overlay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.action.NoticeAgreeListener;

import com.qb.ad.sdk.R;

/**
 * First-run notice naming the service agreement and the privacy policy. Its agree button marks the
 * notice as shown (AppSettings.markRequestFirstHintShown) and closes it.
 */
public class FirstNoticeDialog extends Dialog {

    public FirstNoticeDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, which Dialog runs during the first show().
        setContentView(R.layout.dialog_first_notice);
        findViewById(R.id.notice_agree).setOnClickListener(new NoticeAgreeListener(this));
    }
}
