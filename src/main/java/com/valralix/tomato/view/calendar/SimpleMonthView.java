/*
 * Draws month grid cells for the calendar library: the day number is centred in each cell, a
 * blurred filled circle marks the selected day and a stroked ring marks days with a scheme.
 * onPreviewHook sizes the shared circleRadius from the cell size, and the two circle callbacks
 * read it.
 */
package com.valralix.tomato.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    /**
     * Shared by onDrawSelected and onDrawScheme so both circles match; it stays 0 until
     * onPreviewHook runs.
     */
    public int circleRadius;


    public SimpleMonthView(Context context) {
        super(context);
        // BlurMaskFilter is not drawn under hardware acceleration, so this view renders in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void onPreviewHook() {
        // Integer math: with mItemWidth = 100 and mItemHeight = 80 the radius is 80 / 5 * 2 = 32. With 79 it is 15
        // * 2 = 30.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Scheme days get a ring rather than a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onLoopStart(int x, int y) {

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Integer halves: a 100 x 80 cell at x = 200, y = 0 centres at (250, 40).
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSchemePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        float cy = y + mTextBaseLine;

        // Selected days use mSelectTextPaint. Otherwise today uses mCurDayTextPaint and days
        // outside the shown month use mOtherMonthTextPaint, which leaves the scheme paint or the
        // plain paint for the rest.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }
}
