/*
 * Carries one day's records, with the date they were read for, to TimeFlowActivity.showRecords;
 * TimeFlowActivityLoadTask posts it through AsyncUtil.post, so run executes on the main thread.
 */
package com.valralix.tomato;

import app.db.userrecord.Record;

import java.util.List;

/**
 * Lists the records read by TimeFlowActivityLoadTask, on the main thread.
 */
public class TimeFlowActivityShowTask implements Runnable {
    public final TimeFlowActivity activity;
    public final String date;
    public final List<Record> records;

    public TimeFlowActivityShowTask(TimeFlowActivity activity, String date, List<Record> records) {
        this.activity = activity;
        this.date = date;
        this.records = records;
    }

    @Override
    public void run() {
        TimeFlowActivity.showRecords(activity, date, records);
    }
}
