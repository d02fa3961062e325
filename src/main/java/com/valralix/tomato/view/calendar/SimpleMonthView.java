package com.valralix.tomato.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    public int circleRadius;


    public SimpleMonthView(Context context) {
        super(context);
        // BlurMaskFilter is not drawn under hardware acceleration, so this view uses a software
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void i() {
        // Integer math: with q = 100 and p_2 = 80 the radius is 80 / 5 * 2 = 32. With 79 it is 15
        // * 2 = 30.
        circleRadius = Math.min(q, p_2) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void b(int x, int y) {

    }

    @Override
    public boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, y + p_2 / 2, circleRadius, i);
        return false;
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + q / 2, y + p_2 / 2, circleRadius, h);
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // When a day is selected, that paint is used even if the day also has a scheme.
        int cx = x + q / 2;
        float cy = y + r;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? j : c_4));

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? b : c_4));
        }
    }
}
