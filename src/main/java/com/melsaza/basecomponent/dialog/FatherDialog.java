/*
 * Base dialog for the package. Its constructor applies DialogStyle, inflates the layout named by
 * getContentViewId and sets the window width to the screen width times getWidthRatio. Subclasses
 * pass views to registerOnClickListener so clicks reach their onClick override. A touch-down
 * outside a focused EditText hides the soft keyboard.
 */
package com.melsaza.basecomponent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.ext.ViewExtKt;
import com.melsaza.basecomponent.util.DensityUtil;

public abstract class FatherDialog extends Dialog implements View.OnClickListener {
    protected Context context;
    protected WindowManager.LayoutParams attributes;
    private final float DEFAULT_WIDTH_RADIO = 0.7f;
    protected OnConfirmClickListener mOnConfirmClickListener;

    /**
     * getContentViewId and getWidthRatio are called here, before a subclass's own fields are set,
     * so overrides must not depend on them.
     */
    public FatherDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        setContentView(getContentViewId());
        attributes = getWindow().getAttributes();
        // The cast truncates. For example, a 1080-pixel screen at the default 0.7 gives 756.
        attributes.width = (int) (DensityUtil.getScreenWidth(getContext()) * getWidthRatio());
    }

    public OnConfirmClickListener getOnConfirmClickListener() {
        return mOnConfirmClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mOnConfirmClickListener = listener;
    }


    protected abstract int getContentViewId();

    protected float getWidthRatio(){
        return DEFAULT_WIDTH_RADIO;
    }
    @Override
    public void onClick(View v) {
    }

    /**
     * Unchecked cast to the caller's type. An id not in the layout gives null and no listener.
     */
    protected <T extends View> T registerOnClickListener(int id) {
        View vClick = findViewById(id);
        registerOnClickListener(vClick);
        return (T) vClick;
    }

    protected void registerOnClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    public <T extends View> T findView(int id){
        return findViewById(id);
    }

    public <T extends View> T findView(View view,int id){
        return view.findViewById(id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN and before normal dispatch, so the keyboard hides even when
        // a child view consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                ViewExtKt.hideSoftInput(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 触摸点在当前获得焦点的输入框之外时返回 true
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = { 0, 0 }; //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons make a touch exactly on the field's edge count as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic callback held for subclasses through the getter and setter above.
     */
    public  interface  OnConfirmClickListener<T>{
        void OnConfirmClick(T data);
    }
}
