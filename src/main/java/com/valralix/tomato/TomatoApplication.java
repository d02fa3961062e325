package com.valralix.tomato;

import android.app.Application;

import app.state.AppGlobals;

/**
 * The app's Application: hands its context to AppGlobals, which PreferenceStore and TomatoDatabase
 * read.
 */
public class TomatoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setContext(this);
    }
}
