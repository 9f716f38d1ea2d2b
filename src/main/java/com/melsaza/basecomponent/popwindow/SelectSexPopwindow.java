/*
 * Bottom-up popup with a shade that offers two sex options and a cancel button, all handled by the
 * single onClick below. A chosen option reaches the listener as a fixed string.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

public class SelectSexPopwindow extends BasePopWindow {
    private OnSelectedListener listener;

    public SelectSexPopwindow(Context context) {
        super(context);
        this.isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        // Passing this compiles because BasePopWindow is itself a View.OnClickListener, and this
        // class overrides its onClick.
        findView(R.id.tv_man).setOnClickListener(this);
        findView(R.id.tv_women).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_sex;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_man) {
            if (listener != null) {
                listener.onSelected("男");
            }

        } else if (v.getId() == R.id.tv_women) {
            if (listener != null) {
                listener.onSelected("女");
            }
        }
        // Every tap ends here, cancel included, so the popup closes even when no listener is set.
        // Cancel never notifies the listener.
        dismiss();
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(String sex);
    }

}
