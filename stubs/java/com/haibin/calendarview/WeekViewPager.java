// Stand-in for CalendarView (com.haibin.calendarview), which is not served here: a View showing
// the week of the current anchor day; tapping a day selects it.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View that draws only the anchor day's week, unlike the library's WeekViewPager, which is
 * a ViewPager that swipes between weeks.
 */
public class WeekViewPager extends View {

    private final CalendarView calendarView;
    private final DayGrid grid;

    WeekViewPager(Context context, CalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        this.grid = new DayGrid(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (calendarView.weekCells().size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * grid.rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        grid.draw(canvas, this, calendarView.weekCells(), calendarView.shownMonth(), calendarView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar day = grid.cellAt(this, calendarView.weekCells(), event.getX(), event.getY());
            if (day != null) {
                calendarView.select(day);
            }
        }
        return true;
    }
}
