/*
 * Wraps the PhotoPicker and PhotoPreview builders in static shortcuts that open the camera, the
 * gallery picker and the full-screen image preview with fixed settings. Each method builds a fresh
 * builder, sets it up and starts it from the given activity or fragment, so no state is kept
 * between calls. Both camera calls and both preview calls set the same toolbar title margin. The
 * single-pick overloads without a flag default to cropping at a 1:1 ratio.
 */
package com.melsaza.basecomponent.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melsaza.basecomponent.LibraryComponent;
import com.melsaza.basecomponent.R;
import com.walkermanx.photopicker.PhotoPicker;
import com.walkermanx.photopicker.PhotoPreview;

import java.util.ArrayList;

/**
 * Holds only static methods and no state.
 */
public class PhotoPickerUtils {

    /**
     * 启动相机
     *
     * @param activity
     */
    public static void takePhoto(Activity activity) {
        // Opens the camera directly and always requests a square 1:1 crop of the shot.
        PhotoPicker.builder()
                .setOpenCamera(true)
                .setCrop(true)
                .setCropXY(1, 1)
                .setThemeColors(R.color.blue_2b, R.color.blue_2b, R.color.white)
                .setToolbarTitleMarginStart(R.dimen.__picker_toolbar_title_margin_start)
                .start(activity);
    }

    /**
     * 启动相机
     *
     * @param context
     * @param fragment
     */
    public static void takePhoto(Context context, Fragment fragment, boolean isCrop) {
        // Fragment variant of the camera launch: cropping follows isCrop, and both context and
        // fragment are passed to start.
        PhotoPicker.builder()
                .setOpenCamera(true)
                .setCrop(isCrop)
                .setCropXY(1, 1)
                .setThemeColors(R.color.blue_2b, R.color.blue_2b, R.color.white)
                .setToolbarTitleMarginStart(R.dimen.__picker_toolbar_title_margin_start)
                .start(context, fragment);
    }

    /**
     * 只选择一个图片
     *
     * @param activity
     */
    public static void selectOne(Activity activity) {
        // Defaults to cropping the chosen image.
        selectOne(activity, true);
    }

    /**
     * 只选择一个图片
     *
     * @param activity
     */
    public static void selectOne(Activity activity, boolean isCrop) {
        // Limits selection to one photo and turns preview off; when isCrop is true the crop uses a
        // 1:1 ratio, and unlike the camera calls no theme colours are set here.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .setCrop(isCrop)
                .setCropXY(1, 1)
                .start(activity);
    }

    /**
     * 只选择一个图片
     *
     * @param fragment
     */
    public static void selectOne(Fragment fragment) {
        // Defaults to cropping, as the activity overload does.
        selectOne(fragment, true);
    }

    /**
     * 只选择一个图片
     *
     * @param fragment
     */
    public static void selectOne(Fragment fragment, boolean isCrop) {
        // Passes LibraryComponent.instance as the context given to start, alongside the fragment.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setPreviewEnabled(false)
                .setCrop(isCrop)
                .setCropXY(1, 1)
                .start(LibraryComponent.instance, fragment);
    }

    /**
     * 选择多个图片
     *
     * @param activity
     * @param imgData
     * @param count    最多可选图片数
     */
    public static void selectMultiple(Activity activity, ArrayList<String> imgData, int count) {
        // Shows a camera tile and preview, caps the selection at count, and pre-marks the paths in
        // imgData as selected; no crop is requested.
        PhotoPicker.builder()
                .setPhotoCount(count)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setSelected(imgData)
                .setThemeColors(R.color.blue_2b, R.color.blue_2b, R.color.white)
                .start(activity);
    }


    /**
     * 查看大图
     *
     * @param activity
     * @param onLongClickListData
     * @param position
     * @param imgData
     */
    public static void startCheckBigImg(Activity activity, ArrayList<String> onLongClickListData, int position, ArrayList<String> imgData) {
        // Opens the preview on imgData at index position with the delete button hidden;
        // onLongClickListData is passed through unchanged to setOnLongClickListData.
        PhotoPreview.builder()
                .setPhotos(imgData)
                .setCurrentItem(position)
                .setThemeColors(R.color.blue_2b, R.color.blue_2b, R.color.white)
                .setShowDeleteButton(false)
                .setToolbarTitleMarginStart(R.dimen.__picker_toolbar_title_margin_start)
                .setOnLongClickListData(onLongClickListData)
                .start(activity);
    }

    /**
     * 查看大图
     *
     * @param activity
     * @param position
     * @param imgData
     */
    public static void startCheckBigImg(Activity activity, int position, ArrayList<String> imgData) {
        // Same preview, but without long-click data and without setting theme colours.
        PhotoPreview.builder()
                .setPhotos(imgData)
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .setToolbarTitleMarginStart(R.dimen.__picker_toolbar_title_margin_start)
                .start(activity);
    }
}
