/*
 * Robolectric tests of start-up and of the bottom navigation. The first test sends a launcher
 * intent to SplashActivity and follows the intent it starts into MainActivity. It then checks that
 * the lock tab is current and that there are three navigation items, and finally draws the decor
 * view into a PNG under target/screenshots. The native graphics mode is what makes that drawing
 * produce real pixels. setUp clears the TomatoDatabase singleton so each test gets a fresh
 * database instance.
 */
package com.valralix.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qb.ad.sdk.R;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.ui.main.LockPhoneFragment;
import com.valralix.tomato.ui.main.MineFragment;
import com.valralix.tomato.ui.main.TaskFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start as a launcher does it. Run alone, it is also the README's start command: it
 * writes a screenshot of the screen the start reaches and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() {
        TomatoDatabase.instance = null;
    }

    @Test
    public void splashHandsOverToMainWithLockTab() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // 700 ms of looper time lets the splash screen's delayed handover run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.getCurrentFragment(main) instanceof LockPhoneFragment);
        assertTrue(MainActivity.getLockPhoneFragment(main).isVisible());
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertEquals(3, nav.getMenu().size());
        assertEquals(R.id.navigation_lock, nav.getSelectedItemId());

        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size, which is set once setup has laid the window
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screenshots if
        // it is missing.
        File png = new File("target/screenshots/main.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);

        // Selecting an item programmatically triggers the same tab switch as a tap. The idle call
        // lets the fragment transaction complete.
        nav.setSelectedItemId(R.id.navigation_timing);
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment task = MainActivity.getTaskFragment(main);
        assertTrue(MainActivity.getCurrentFragment(main) == task && task.isVisible());
        // Switching tabs hides the previous fragment rather than removing it.
        assertTrue(MainActivity.getLockPhoneFragment(main).isHidden());

        nav.setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = MainActivity.getMineFragment(main);
        assertTrue(MainActivity.getCurrentFragment(main) == mine && mine.isVisible());
        // The mine fragment is created with an arguments bundle.
        assertNotNull(mine.getArguments());
        assertTrue(task.isHidden());

        nav.setSelectedItemId(R.id.navigation_lock);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.getLockPhoneFragment(main).isVisible());
    }
}
