// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/** A bottom dialog with cancel, title and submit above a row of wheels (NumberPickers). */
public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    private Dialog mDialog;
    private TextView mTitleView;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
    }

    public void setTitleText(String text) {
        mOptions.titleText = text;
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; v is handed back to the select listener. */
    public void show(final View v) {
        dismiss();
        LinearLayout root = new LinearLayout(mOptions.context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(mOptions.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(mOptions.titleBgColor);
        TextView cancel = button(mOptions.cancelText, mOptions.cancelColor);
        cancel.setOnClickListener(view -> dismiss());
        mTitleView = new TextView(mOptions.context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(mOptions.titleText);
        mTitleView.setTextColor(mOptions.titleColor);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.titleSize);
        TextView submit = button(mOptions.submitText, mOptions.submitColor);
        submit.setOnClickListener(view -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mOptions.context);
        wheels.setBackgroundColor(mOptions.bgColor);
        createWheels(wheels);
        root.addView(wheels);

        // A new Dialog is built on every show in this stub, while the library by default adds the
        // picker to the activity's decor view and uses a dialog only after isDialog(true).
        mDialog = new Dialog(mOptions.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mOptions.context);
        int padding = (int) (12 * mOptions.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.subCalSize);
        return button;
    }

    /** Adds a wheel to the row; values and listener are set by the caller. */
    protected NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gains setTextSize and setTextColor only at API level 29, so below it
        // content size and centre colour are dropped here, unlike the library's own wheels, which
        // apply them on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(mOptions.contentTextSize * mOptions.context.getResources().getDisplayMetrics().density);
            wheel.setTextColor(mOptions.textColorCenter);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected abstract void createWheels(LinearLayout wheels);

    protected abstract void onSubmit(View v);
}
