/*
 * Shows the splash layout, then schedules LaunchMainTask to run 700 ms after onPostCreate.
 */
package com.valralix.tomato;

import android.os.Bundle;

import app.action.BaseActivity;
import app.action.LaunchMainTask;
import app.util.AsyncUtil;

import com.qb.ad.sdk.R;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The delay is scheduled in onPostCreate, which runs after onCreate and onStart have
        // completed, so it counts from when setup finished.
        AsyncUtil.postDelayed(new LaunchMainTask(this), 700L);
    }
}
