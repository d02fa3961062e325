package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Stand-in for the calendar layout of the haibin calendar library, which no registry here serves,
 * written from its caller CalendarToggleListener: a vertical layout holding a CalendarView (and
 * what goes below it). It starts expanded, with the calendar showing the whole month; an upward
 * fling anywhere in it collapses the calendar to the chosen day's week, a downward one expands it.
 */
public class CalendarLayout extends LinearLayout {
    boolean expanded = true;
    final GestureDetector detector;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    setExpanded(velocityY > 0);
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** True while the calendar shows the whole month. */
    public boolean isExpand() {
        return expanded;
    }

    /** Expands the calendar to the whole month. */
    public void expand() {
        setExpanded(true);
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n) instanceof CalendarView) {
                ((CalendarView) getChildAt(n)).setWeekMode(!expanded);
            }
        }
    }
}
