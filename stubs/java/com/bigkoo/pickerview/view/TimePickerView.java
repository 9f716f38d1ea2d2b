// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the fields chosen by setType (year 1900-2100, month, day, hour, minute, second),
 * starting at the time the picker was built. Fields without a wheel keep that time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Wheels start at this instant, taken when the picker is built; the library instead starts at
     * the builder's setDate value when one is given and limits its wheels to the setRangDate
     * bounds, and this stub reads neither.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private NumberPicker mDayWheel;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void createWheels(LinearLayout wheels) {
        mDayWheel = null;
        for (int i = 0; i < FIELDS.length; i++) {
            if (mOptions.type.length <= i || !mOptions.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final int offset = field == Calendar.MONTH ? 1 : 0;
            final String label = mOptions.labels.length > i && mOptions.labels[i] != null ? mOptions.labels[i] : "";
            // A platform NumberPicker, where the library draws its own WheelView.
            NumberPicker wheel = addWheel(wheels);
            wheel.setFormatter(value -> value + label);
            boolean fromOne = field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH;
            wheel.setMinValue(field == Calendar.YEAR ? 1900 : fromOne ? 1 : 0);
            wheel.setMaxValue(field == Calendar.YEAR ? 2100 : mCalendar.getActualMaximum(field) + offset);
            wheel.setValue(mCalendar.get(field) + offset);
            wheel.setWrapSelectorWheel(mOptions.cyclic.length > 0 && mOptions.cyclic[0]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> setField(field, newVal - offset));
            if (field == Calendar.DAY_OF_MONTH) {
                mDayWheel = wheel;
            }
        }
    }

    /** Sets one field, keeping the day within the new month. */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(field, value);
            int max = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
            if (mDayWheel != null) {
                mDayWheel.setMaxValue(max);
                mDayWheel.setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
                mDayWheel.setWrapSelectorWheel(mOptions.cyclic.length > 0 && mOptions.cyclic[0]);
            }
        } else {
            mCalendar.set(field, value);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), v);
        }
    }
}
