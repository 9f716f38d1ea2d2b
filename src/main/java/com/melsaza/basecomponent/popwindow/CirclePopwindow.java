/*
 * A popup as wide as the screen, with three choices and a cancel. Taps on shoot, photo and script
 * report 1, 2 and 3 to an optional OnSelectedListener. Every tap routed here, cancel included,
 * then dismisses the popup. Dimming is enabled and the height wraps the layout's content.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

/**
 * @desc 选图浮窗
 */
public class CirclePopwindow extends BasePopWindow{
    private OnSelectedListener listener;
    public CirclePopwindow(Context context) {
        super(context);
        // This is set after super returns. The show methods and onDismiss read it later, so
        // dimming still applies.
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        findView(R.id.tv_shoot).setOnClickListener(this);
        findView(R.id.tv_photo).setOnClickListener(this);
        findView(R.id.tv_script).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_popuwindow;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_shoot){
            if (listener != null) {
                listener.onSelected(1);
            }

        }
        if (v.getId() == R.id.tv_photo){
            if (listener != null) {
                listener.onSelected(2);
            }
        }
        if (v.getId() == R.id.tv_script){
            if (listener != null) {
                listener.onSelected(3);
            }
        }
        // This runs for every click routed here, after any callback, so cancel needs no branch of
        // its own.
        dismiss();
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int type);
    }
}
