package com.valralix.tomato;

import app.util.AsyncUtil;

import com.valralix.tomato.data.db.TomatoDatabase;

/**
 * Reads the records of one day off the main thread and hands them to TimeFlowActivityShowTask.
 */
public class TimeFlowActivityLoadTask implements Runnable {
    public final TimeFlowActivity activity;
    public final String date;

    public TimeFlowActivityLoadTask(TimeFlowActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void run() {
        AsyncUtil.post(new TimeFlowActivityShowTask(activity, date,
                TomatoDatabase.getInstance().getRecordDao().getByDate(date)));
    }
}
