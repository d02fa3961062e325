/*
 * Week-row counterpart of the month cells, with the same radius rule, blurred selected disc and
 * stroked scheme ring. Each callback gets only x because the whole view is a single row.
 */
package com.valralix.tomato.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    /**
     * Set in onPreviewHook and read by both circle callbacks.
     */
    public int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
        // Software layer so the BlurMaskFilter on mSelectedPaint takes effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void onPreviewHook() {
        // Integer math: with mItemWidth = 100 and mItemHeight = 80 the radius is 80 / 5 * 2 = 32.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Scheme days are outlined, not filled.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // With mItemWidth = 100 and x = 300, cx = 350; the int halving happens before widening to
        // float.
        float cx = x + mItemWidth / 2;
        // Vertical centre comes from mItemHeight alone; there is no row offset.
        float cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, circleRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        float cx = x + mItemWidth / 2;
        float cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, circleRadius, mSchemePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is used as is, since this callback has no y argument to add.
        float top = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        // Selected days use mSelectTextPaint and today uses mCurDayTextPaint. Other scheme days
        // take mSchemeTextPaint and all remaining days take mCurMonthTextPaint, whatever their
        // month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint));

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint));
        }

    }
}
