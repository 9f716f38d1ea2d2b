// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** Settings collected by the builders and read by the picker views. */
public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    /** Text sizes: title and buttons in sp, wheel content in dp. */
    public int titleSize = 18;
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public int titleColor = Color.BLACK;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public boolean outSideCancelable = true;

    public int option1;
    public int option2;
    public int option3;
    /** Options: a changed column resets the columns after it to their first item. */
    public boolean restoreItem;
    /** Options: one label per column; time: year, month, day, hour, minute, second. */
    public String[] labels = new String[6];
    /** Options: per column; time: all columns use cyclic[0]. */
    public boolean[] cyclic = new boolean[3];
    /** Time: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, true, true, true};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
