package com.valralix.tomato.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    public int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
        // BlurMaskFilter is not drawn under hardware acceleration, so this view uses a software
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void h() {
        // Integer math: with q = 100 and p_2 = 80 the radius is 80 / 5 * 2 = 32.
        circleRadius = Math.min(q, p_2) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        float cx = x + q / 2;
        // Vertical centre comes from p_2 alone; there is no row offset.
        float cy = p_2 / 2;
        canvas.drawCircle(cx, cy, circleRadius, i);
        return false;
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x) {
        float cx = x + q / 2;
        float cy = p_2 / 2;
        canvas.drawCircle(cx, cy, circleRadius, h);
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float top = r;
        int cx = x + q / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    top, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? j : j));

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? b : b));
        }

    }
}
