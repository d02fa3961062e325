/*
 * Robolectric test of the first-run notice and the restore check across two starts of
 * MainActivity. setUp clears the database singleton and every stored preference to simulate a
 * fresh install. The test first inserts a lock record whose planned end has passed. The first
 * start must show only the notice, and agreeing to it clears the first-hint flag. The second start
 * must skip the notice and show a restore dialog about that record.
 */
package com.valralix.tomato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.valralix.tomato.data.db.TomatoDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.userrecord.Record;
import app.settings.AppSettings;
import app.settings.PreferenceStore;
import app.tomato.core.overlay.dialog.FirstNoticeDialog;

/**
 * First start: the agreement/privacy notice; after agreeing, later starts skip it and run the
 * restore check.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunNoticeTest {
    /**
     * Database inserts are submitted to this single thread, and the test waits on the returned
     * future.
     */
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        TomatoDatabase.instance = null;
        // A fresh install: nothing stored yet.
        PreferenceStore.getInstance().prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        // shutdownNow stops the thread after each test.
        dbThread.shutdownNow();
    }

    @Test
    public void noticeOnFirstStartThenRestoreCheckOnNextStart() throws Exception {
        // An interrupted lock whose planned end has long passed.
        dbThread.submit(() -> TomatoDatabase.getInstance().getRecordDao()
                .insert(Record.create(0, 25, "2024-03-01", "08:00", "锁屏", ""))).get();

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstNoticeDialog notice = first.noticeDialog;
        assertTrue(notice.isShowing());
        // The notice cannot be dismissed with back, so the user must answer it.
        assertFalse(shadowOf(notice).isCancelable());
        shadowOf(Looper.getMainLooper()).idle();
        // Readable: laid out across most of the screen, not wrapped to its narrowest content.
        int screenWidth = first.getResources().getDisplayMetrics().widthPixels;
        assertTrue(notice.getWindow().getDecorView().getWidth() > screenWidth / 2);
        String text = ((TextView) notice.findViewById(R.id.notice_text)).getText().toString();
        assertTrue(text.contains("服务协议") && text.contains("隐私政策"));

        notice.findViewById(R.id.notice_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertFalse(AppSettings.isRequestFirstHint());
        // The pause gives any background work triggered by agreeing time to finish, so the check
        // that follows can show that no restore dialog appeared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The first start ran no restore check.
        assertSame(notice, ShadowDialog.getLatestDialog());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second start finds the agreement stored and creates no notice.
        assertNull(next.noticeDialog);
        Dialog restore = null;
        // The restore dialog is polled for up to 100 times, 50 ms apart (about 5 s), until some
        // dialog other than the notice shows up.
        for (int i = 0; i < 100 && restore == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != notice) restore = ShadowDialog.getLatestDialog();
        }
        String message = ((TextView) restore.findViewById(R.id.common_dialog_content)).getText().toString();
        // The message is passed as the assert text, so a failure shows what the dialog actually
        // said.
        assertTrue(message, message.contains("异常中断"));
    }
}
