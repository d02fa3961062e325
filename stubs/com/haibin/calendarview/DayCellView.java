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
    protected Paint mCurMonthTextPaint;
    /** Text of a day of a neighbouring month. */
    protected Paint mOtherMonthTextPaint;
    /** Mark of a day with a scheme. */
    protected Paint mSchemePaint;
    /** Mark of the chosen day. */
    protected Paint mSelectedPaint;
    /** Text of a day with a scheme. */
    protected Paint mSchemeTextPaint;
    /** Text of the chosen day. */
    protected Paint mSelectTextPaint;
    /** Text of today. */
    protected Paint mCurDayTextPaint;
    /** Cell width. */
    protected int mItemWidth;
    /** Cell height. */
    protected int mItemHeight;
    /** Text baseline from the top of a cell. */
    protected int mTextBaseLine;

    CalendarView calendar;

    Calendar selected;

    final List<Calendar> days = new ArrayList<>();

    public DayCellView(Context context) {
        super(context);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mCurMonthTextPaint = textPaint(0xFF333333);
        mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
        mSchemeTextPaint = textPaint(0xFF333333);
        mSelectTextPaint = textPaint(0xFFFFFFFF);
        mCurDayTextPaint = textPaint(0xFFE5533D);
        mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSchemePaint.setColor(0xFFF5B700);
        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setColor(0xFFE5533D);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (fm.ascent + fm.descent) / 2f);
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
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), days.size() / 7 * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int height, int oldw, int oldh) {
        mItemWidth = w / 7;
        prepare();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            drawDay(canvas, day, n % 7 * mItemWidth, n / 7 * mItemHeight, day.isSameDay(selected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && calendar != null) {
            int n = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (n >= 0 && n < days.size()) {
                calendar.select(days.get(n));
            }
        }
        return true;
    }
}
