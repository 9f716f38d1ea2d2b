// Stand-in for CalendarView (com.haibin.calendarview), which is not served here: a LinearLayout
// around a CalendarView that switches it between the month grid and the single week row.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Modes change only through the two calls below, with no drag or animation; the library's layout
 * also shrinks and expands the calendar when the content under it is dragged.
 */
public class CalendarLayout extends LinearLayout {

    // Read by name via reflection in the project.
    private MonthViewPager mMonthView;
    private WeekViewPager mWeekPager;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findPagers();
    }

    public void setModeOnlyWeekView() {
        if (findPagers()) {
            mMonthView.setVisibility(View.GONE);
            mWeekPager.setVisibility(View.VISIBLE);
        }
    }

    public void setModeOnlyMonthView() {
        if (findPagers()) {
            mWeekPager.setVisibility(View.GONE);
            mMonthView.setVisibility(View.VISIBLE);
        }
    }

    private boolean findPagers() {
        if (mMonthView == null) {
            CalendarView calendarView = find(this);
            if (calendarView != null) {
                mMonthView = calendarView.monthView;
                mWeekPager = calendarView.weekView;
            }
        }
        return mMonthView != null;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
