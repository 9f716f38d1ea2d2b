// Stand-in for CalendarView (com.haibin.calendarview), which is not served here: a View showing
// the days of the shown month, in whole weeks; tapping a day selects it.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View that draws only the shown month and selects a tapped day, unlike the library's
 * MonthViewPager, which is a ViewPager that swipes between months.
 */
public class MonthViewPager extends View {

    private final CalendarView calendarView;
    private final DayGrid grid;

    MonthViewPager(Context context, CalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        this.grid = new DayGrid(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (calendarView.monthCells().size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * grid.rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        grid.draw(canvas, this, calendarView.monthCells(), calendarView.shownMonth(), calendarView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar day = grid.cellAt(this, calendarView.monthCells(), event.getX(), event.getY());
            if (day != null) {
                calendarView.select(day);
            }
        }
        return true;
    }
}
