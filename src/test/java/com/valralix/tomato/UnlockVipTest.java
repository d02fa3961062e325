/*
 * Drives the VIP unlock page under Robolectric with codes that cannot pass and checks that each
 * one is refused. A refused code gives the invalid-code toast, leaves the page open, keeps VIP off
 * and leaves LockRecordHolder.trackingFlag false. The setup first sets the static state back,
 * because statics outlive a single test.
 */
package com.valralix.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valralix.tomato.data.db.TomatoDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;
import app.state.AppGlobals;
import app.state.LockRecordHolder;

/**
 * VIP: the unlock page refuses what VipUtils.isValidUnlockCode refuses. No valid code is used here.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockVipTest {

    /**
     * Drains the main looper after the click, so the toast and any posted work are done before the
     * asserts read them.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // Statics carry over between tests, so each one is set back to a known starting value
        // before the page is built.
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
            // A refused code must not close the page, and it must not turn on either VIP flag
            // checked below.
            assertFalse(page.isFinishing());
            assertFalse(AppSettings.isVip());
            assertFalse(LockRecordHolder.trackingFlag);
        }
    }
}
