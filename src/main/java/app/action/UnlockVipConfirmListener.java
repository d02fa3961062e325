package app.action;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.UnlockVipActivity;

/**
 * Confirm button of the VIP page; the check lives in UnlockVipActivity.confirm().
 */
public class UnlockVipConfirmListener extends DebouncingOnClickListener {
    public final UnlockVipActivity activity;

    public UnlockVipConfirmListener(UnlockVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.confirm();
    }
}
