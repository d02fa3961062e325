package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the haibin calendar library, which no registry here serves: what
 * MonthView and WeekView share. It lays the days out in rows of seven cells (Sunday first), draws
 * each cell through drawDay and, when a cell is tapped, tells CalendarView that its day was
 * chosen. The field names are the ones SimpleMonthView and SimpleWeekView use.
 */
public abstract class DayCellView extends View {
    /** Text of a day of the shown month. */
    protected Paint b;
    /** Text of a day of a neighbouring month. */
    protected Paint c_4;
    /** Mark of a day with a scheme. */
    protected Paint h;
    /** Mark of the chosen day. */
    protected Paint i;
    /** Text of a day with a scheme. */
    protected Paint j;
    /** Text of the chosen day. */
    protected Paint k;
    /** Text of today. */
    protected Paint l;
    /** Cell width. */
    protected int q;
    /** Cell height. */
    protected int p_2;
    /** Text baseline from the top of a cell. */
    protected int r;

    CalendarView calendar;

    Calendar selected;

    final List<Calendar> days = new ArrayList<>();

    public DayCellView(Context context) {
        super(context);
        p_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        b = textPaint(0xFF333333);
        c_4 = textPaint(0xFFBBBBBB);
        j = textPaint(0xFF333333);
        k = textPaint(0xFFFFFFFF);
        l = textPaint(0xFFE5533D);
        h = new Paint(Paint.ANTI_ALIAS_FLAG);
        h.setColor(0xFFF5B700);
        i = new Paint(Paint.ANTI_ALIAS_FLAG);
        i.setColor(0xFFE5533D);
        Paint.FontMetrics fm = b.getFontMetrics();
        r = (int) (p_2 / 2f - (fm.ascent + fm.descent) / 2f);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        return paint;
    }

    /** Fills days with the cells to show around the chosen day. */
    abstract void fillDays(Calendar selected);

    /** The subclass hook that runs once the cell size is known. */
    abstract void prepare();

    /** Draws one cell whose top left corner is x, y. */
    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean isSelected);

    final void show(Calendar day) {
        selected = day;
        days.clear();
        fillDays(day);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), days.size() / 7 * p_2);
    }

    @Override
    protected void onSizeChanged(int w, int height, int oldw, int oldh) {
        q = w / 7;
        prepare();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            drawDay(canvas, day, n % 7 * q, n / 7 * p_2, day.isSameDay(selected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && q > 0 && calendar != null) {
            int n = (int) (event.getY() / p_2) * 7 + Math.min(6, (int) (event.getX() / q));
            if (n >= 0 && n < days.size()) {
                calendar.select(days.get(n));
            }
        }
        return true;
    }
}
