/*
 * A popup as wide as the screen, listing five type options and a cancel. Each option reports a
 * fixed code to an optional OnSelectedListener, and any tap routed here dismisses it. The codes
 * follow the view ids, not the order of the checks in onClick: tv_resident 1, tv_grid 2,
 * tv_administrative 3, tv_law 4, tv_low 5. Cancel reports nothing. Dimming is enabled and the
 * height wraps the content.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

/**
 * @Description 选择类型的 popWindow，点击后回调对应的类型
 */
public class GuiZhouPopwindow extends BasePopWindow {
    private OnSelectedListener listener;
    public GuiZhouPopwindow(Context context) {
        super(context);
        // This is set after super returns, and is read later by the show methods and onDismiss.
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        findView(R.id.tv_resident).setOnClickListener(this);
        findView(R.id.tv_grid).setOnClickListener(this);
        findView(R.id.tv_administrative).setOnClickListener(this);
        findView(R.id.tv_law).setOnClickListener(this);
        findView(R.id.tv_low).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guizhou;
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
        // Each id matches at most one branch, so one tap produces at most one callback.
        if (v.getId() == R.id.tv_grid){
            if (listener != null) {
                listener.onSelected(2);
            }

        }
        if (v.getId() == R.id.tv_administrative){
            if (listener != null) {
                listener.onSelected(3);
            }
        }
        if (v.getId() == R.id.tv_law){
            if (listener != null) {
                listener.onSelected(4);
            }
        }
        if (v.getId() == R.id.tv_low){
            if (listener != null) {
                listener.onSelected(5);
            }
        }
        if (v.getId() == R.id.tv_resident){
            if (listener != null) {
                listener.onSelected(1);
            }
        }
        // The popup is dismissed after the callback, so the listener runs while it is still
        // showing.
        dismiss();
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * type is one of 1 to 5, as mapped in onClick.
     */
    public interface OnSelectedListener {
        void onSelected(int type);
    }
}
