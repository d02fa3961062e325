package com.valralix.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;
import app.state.AppGlobals;
import app.state.LockRecordHolder;

/**
 * VIP: the unlock page refuses what VipUtils.isValidUnlockCode refuses, and what the VIP flag opens.
 * No valid code is used here: the VIP tests set the flag themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockVipTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString();
    }

    @Before
    public void setUp() {
        TomatoDatabase.instance = null;
        AppGlobals.isTimingPaused = false;
        AppSettings.setVipEnabled(false);
        LockRecordHolder.trackingFlag = false;
        AppSettings.markRequestFirstHintShown();
    }

    @Test
    public void emptyOrWrongCodeIsRefused() {
        UnlockVipActivity page = Robolectric.buildActivity(UnlockVipActivity.class).setup().get();
        // "not-a-code" has the wrong length and non-hex letters, so it can never be a valid code.
        for (String code : new String[]{"", "not-a-code"}) {
            page.codeEt.setText(code);
            click(page.confirmBtn);
            assertEquals("解锁码无效，请重新输入", ShadowToast.getTextOfLatestToast());
            assertFalse(page.isFinishing());
            assertFalse(AppSettings.isVip());
            assertFalse(LockRecordHolder.trackingFlag);
        }
        // Nothing unlocked: the statistics page still asks for VIP.
        Robolectric.buildActivity(StatisticsActivity.class).setup();
        assertEquals("若需查看统计数据，请开通Vip解锁。", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void vipFlagOpensCustomTimeForceUnlockStatisticsAndTimeFlow() {
        LockRecordHolder.trackingFlag = true;
        AppSettings.setVipEnabled(true);
        AppSettings.setForceCancelLockPhoneTimes(0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.lock_phone_time_diy));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_input));

        // No stored force-cancels left, yet a VIP still gets the plain force-unlock prompt.
        LockPhoneWindow window = new LockPhoneWindow(RuntimeEnvironment.getApplication(), "25", "00", 0, "专注", false);
        click(window.cancelOrStartLockButton);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("锁定手机保持专注，相信你可以做的到！", message(prompt));
        assertEquals("强制解锁", ((TextView) prompt.findViewById(R.id.common_dialog_left_button)).getText().toString());

        ShadowDialog.reset();
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertNotNull(stats.mViewPager.getAdapter());
        TimeFlowActivity timeFlow = Robolectric.buildActivity(TimeFlowActivity.class).setup().get();
        assertNotNull(timeFlow.mCalendarView);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(!stats.isFinishing() && !timeFlow.isFinishing());
    }
}
