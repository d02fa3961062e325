package app.action;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StatusBarHelper;

/**
 * Base of the app's activities: an AppCompatActivity whose status bar is styled, white with dark
 * text, before the subclass sets its content.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this)
                .setStatusBarColor(Color.WHITE)
                .setColoredStatusBar(true)
                .setDarkFont(true)
                .apply();
    }
}
