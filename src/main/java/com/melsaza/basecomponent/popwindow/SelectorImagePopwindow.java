/*
 * Abstract bottom-up popup with a shade that offers camera, photo library and cancel. Subclasses
 * supply goCamera and goPhoto, and each runs on its matching tap before a short toast and
 * dismissal.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.basecomponent.util.XToast;

public abstract class SelectorImagePopwindow extends BasePopWindow implements View.OnClickListener {


    public SelectorImagePopwindow(Context context) {
        super(context);
        findView(R.id.tv_camera).setOnClickListener(this);
        findView(R.id.tv_photo).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);

        setAnimationStyle(R.style.pop_animation_up);
        this.isOpenShade = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_image;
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
        // The subclass action runs first, then the toast, then dismiss. Cancel only dismisses and
        // calls neither abstract method.
        if (v.getId() == R.id.tv_camera) {
            goCamera();
            XToast.showShort("相机");
            dismiss();
        } else if (v.getId() == R.id.tv_photo) {
            goPhoto();
            XToast.showShort("相册");
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Called only from onClick, on the photo tap, just before the toast and dismissal.
     */
    protected abstract void goPhoto();

    protected abstract void goCamera();
}
