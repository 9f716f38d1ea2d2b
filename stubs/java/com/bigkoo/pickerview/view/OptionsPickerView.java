// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Up to three option wheels. setPicker links them (column 2 lists options2.get(option1), column 3
 * options3.get(option1).get(option2)); setNPicker makes them independent. The selection is kept
 * between shows and reported as indexes, 0 for an unused column.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<?> mOptions1;
    private List<?> mOptions2;
    private List<?> mOptions3;
    private boolean mLinked;
    private final int[] mSelected = new int[3];
    private final NumberPicker[] mWheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<? extends T> options1Items) {
        setData(true, options1Items, null, null);
    }

    /** options2Items holds one list per item of options1Items. */
    public void setPicker(List<? extends T> options1Items, List<?> options2Items) {
        setData(true, options1Items, options2Items, null);
    }

    /** options3Items holds, per item of options1Items, one list per item of its options2 list. */
    public void setPicker(List<? extends T> options1Items, List<?> options2Items, List<?> options3Items) {
        setData(true, options1Items, options2Items, options3Items);
    }

    public void setNPicker(List<? extends T> options1Items, List<? extends T> options2Items,
            List<? extends T> options3Items) {
        setData(false, options1Items, options2Items, options3Items);
    }

    private void setData(boolean linked, List<?> options1, List<?> options2, List<?> options3) {
        mLinked = linked;
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mSelected[0] = mOptions.option1;
        mSelected[1] = mOptions.option2;
        mSelected[2] = mOptions.option3;
        clampSelection();
    }

    /** Items of column 0, 1 or 2 for the current selection, or null when the column is unused. */
    private List<?> column(int index) {
        List<?> root = index == 0 ? mOptions1 : index == 1 ? mOptions2 : mOptions3;
        if (!mLinked || index == 0 || root == null) {
            return root;
        }
        Object items = at(root, mSelected[0]);
        if (index == 2) {
            items = items instanceof List ? at((List<?>) items, mSelected[1]) : null;
        }
        return items instanceof List ? (List<?>) items : Collections.emptyList();
    }

    private static Object at(List<?> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void clampSelection() {
        for (int i = 0; i < 3; i++) {
            List<?> items = column(i);
            int size = items == null ? 0 : items.size();
            mSelected[i] = Math.max(0, Math.min(mSelected[i], size - 1));
        }
    }

    @Override
    protected void createWheels(LinearLayout wheels) {
        for (int i = 0; i < 3; i++) {
            final int index = i;
            mWheels[i] = addWheel(wheels);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
        }
        refreshWheels(0);
    }

    private void onWheelChanged(int index, int value) {
        mSelected[index] = value;
        if (mLinked) {
            for (int i = index + 1; i < 3; i++) {
                if (mOptions.restoreItem) {
                    mSelected[i] = 0;
                }
            }
            clampSelection();
            refreshWheels(index + 1);
        }
        if (mOptions.optionsSelectChangeListener != null) {
            mOptions.optionsSelectChangeListener.onOptionsSelectChanged(mSelected[0], mSelected[1], mSelected[2]);
        }
    }

    private void refreshWheels(int from) {
        for (int i = from; i < 3; i++) {
            List<?> items = column(i);
            NumberPicker wheel = mWheels[i];
            wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
            String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
            String label = mOptions.labels.length > i && mOptions.labels[i] != null ? mOptions.labels[i] : "";
            for (int j = 0; j < texts.length; j++) {
                // The column label is appended to every item's text, whatever isCenterLabel says;
                // by default the library draws the label once, beside the centre item.
                texts[j] = items == null || items.isEmpty() ? "" : text(items.get(j)) + label;
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(mSelected[i]);
            wheel.setWrapSelectorWheel(mOptions.cyclic.length > i && mOptions.cyclic[i]);
        }
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
        }
    }
}
