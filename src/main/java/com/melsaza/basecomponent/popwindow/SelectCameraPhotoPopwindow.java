/*
 * Shows a slide-up choice between camera and photo library and passes the listener the runtime
 * permission names each path needs: CAMERA for the camera row, and external storage read and write
 * for the photo row. Every tap, including cancel, closes the popup after any listener call.
 */
package com.melsaza.basecomponent.popwindow;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCameraPhotoPopwindow extends BasePopWindow {

    private PhotoSelectWayListener listener;
    private List<String> mReadWirte ;
    private List<String> mCamera ;

    public SelectCameraPhotoPopwindow(Context context) {
        this(context,null);

    }

    public SelectCameraPhotoPopwindow(Context context , PhotoSelectWayListener listener) {
        super(context);
        this.listener = listener;
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);

        findView(R.id.tv_camera).setOnClickListener(this);
        findView(R.id.tv_photo).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
        // The permission lists are built once, and the same list objects are passed on every tap.
        mReadWirte = new ArrayList<>();
        mCamera = new ArrayList<>();
        mReadWirte.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        mReadWirte.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mCamera.add(Manifest.permission.CAMERA);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_camera_photo;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks itself without calling super.onClick; with no listener set, a tap on
        // either row only closes the popup.
        if (v.getId() == R.id.tv_camera){
            if (listener != null){
                listener.onCamera(mCamera);
            }
        }else if (v.getId() == R.id.tv_photo){
            if (listener != null){
                listener.onPhoto(mReadWirte);
            }
        }
        dismiss();
    }

    public void setListener(PhotoSelectWayListener listener) {
        this.listener = listener;
    }

    public interface PhotoSelectWayListener{
        void onCamera(List<String> permission);
        void onPhoto(List<String> permission);
    }
}
