// Stand-in for CalendarView (com.haibin.calendarview), which is not served here: draws rows of
// day cells and finds the cell under a touch, for MonthViewPager and WeekViewPager.
package com.haibin.calendarview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Every cell is drawn in this one fixed style; the library draws cells with the month and week
 * view classes named in its layout attributes.
 */
final class DayGrid {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int rowHeight;

    DayGrid(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        rowHeight = (int) (44 * density);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the cells, 7 per row; days outside {@code month} are grey. */
    void draw(Canvas canvas, View view, List<Calendar> cells, int month, CalendarView calendarView) {
        float cellWidth = view.getWidth() / 7f;
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int i = 0; i < cells.size(); i++) {
            Calendar day = cells.get(i);
            float cx = (i % 7 + 0.5f) * cellWidth;
            float cy = (i / 7 + 0.5f) * rowHeight;
            Calendar scheme = calendarView.schemeOf(day);
            boolean selected = calendarView.isSelected(day);
            if (scheme != null) {
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            if (selected) {
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(radius / 8);
                markPaint.setColor(Color.DKGRAY);
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            int color = day.getMonth() != month ? Color.LTGRAY : scheme != null ? Color.WHITE : Color.BLACK;
            textPaint.setColor(color);
            textPaint.setFakeBoldText(calendarView.isToday(day));
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    Calendar cellAt(View view, List<Calendar> cells, float x, float y) {
        int column = (int) (x / (view.getWidth() / 7f));
        int row = (int) (y / rowHeight);
        int index = row * 7 + column;
        return column >= 0 && column < 7 && row >= 0 && index < cells.size() ? cells.get(index) : null;
    }
}
