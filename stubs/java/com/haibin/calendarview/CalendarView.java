// Stand-in for CalendarView (com.haibin.calendarview), which is not served here: a vertical
// LinearLayout holding a month grid (MonthViewPager) and a one-week row (WeekViewPager, hidden
// until CalendarLayout switches to week mode), with scheme marks and month paging.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    final MonthViewPager monthView;
    final WeekViewPager weekView;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    // First day of the shown month, and a day inside the shown week.
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final java.util.Calendar weekAnchor = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = Collections.emptyMap();
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only LinearLayout, so the library's XML attributes, such as colours, the month
     * and week view classes and the date range, are not read in this stub.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        selected = toDay(today);
        monthView = new MonthViewPager(context, this);
        weekView = new WeekViewPager(context, this);
        weekView.setVisibility(GONE);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Shows the previous month, or the previous week while only the week row is visible. */
    public void scrollToPre() {
        move(-1);
    }

    /** Shows the next month, or the next week while only the week row is visible. */
    public void scrollToNext() {
        move(1);
    }

    /** Marks days; the map key is each day's toString() ("yyyyMMdd"). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates != null ? schemeDates : Collections.<String, Calendar>emptyMap();
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Paging only redraws and may report the month, and no day is selected; the library moves the
     * selection into the new month and reports it through onCalendarSelect with isClick false.
     */
    private void move(int step) {
        int oldYear = shown.get(java.util.Calendar.YEAR);
        int oldMonth = shown.get(java.util.Calendar.MONTH);
        if (monthView.getVisibility() == View.VISIBLE) {
            shown.add(java.util.Calendar.MONTH, step);
            weekAnchor.setTimeInMillis(shown.getTimeInMillis());
        } else {
            weekAnchor.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
            shown.setTimeInMillis(weekAnchor.getTimeInMillis());
            shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
        if (monthChangeListener != null && (oldYear != shown.get(java.util.Calendar.YEAR)
                || oldMonth != shown.get(java.util.Calendar.MONTH))) {
            monthChangeListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shownMonth());
        }
    }

    private void refresh() {
        monthView.requestLayout();
        monthView.invalidate();
        weekView.invalidate();
    }

    int shownMonth() {
        return shown.get(java.util.Calendar.MONTH) + 1;
    }

    List<Calendar> monthCells() {
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> cells = new ArrayList<>();
        do {
            for (int i = 0; i < 7; i++) {
                cells.add(toDay(c));
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } while (c.get(java.util.Calendar.MONTH) == shown.get(java.util.Calendar.MONTH));
        return cells;
    }

    List<Calendar> weekCells() {
        java.util.Calendar c = (java.util.Calendar) weekAnchor.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> cells = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            cells.add(toDay(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }

    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    boolean isSelected(Calendar day) {
        return selected != null && selected.toString().equals(day.toString());
    }

    boolean isToday(Calendar day) {
        return toDay(today).toString().equals(day.toString());
    }

    /**
     * In this class only select calls the select listener, and onCalendarOutOfRange is never
     * called because this stub has no date range; the library calls it for a clicked day outside
     * its set range.
     */
    void select(Calendar day) {
        Calendar scheme = schemeOf(day);
        if (scheme != null) {
            day.setScheme(scheme.getScheme());
            day.setSchemeColor(scheme.getSchemeColor());
        }
        selected = day;
        weekAnchor.set(day.getYear(), day.getMonth() - 1, day.getDay());
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    private static Calendar toDay(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }
}
