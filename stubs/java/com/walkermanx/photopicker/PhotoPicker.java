// Stand-in for PhotoPicker (com.walkermanx.photopicker), which is not served here: picks images
// with the system picker or the camera (PhotoPickerActivity) and returns their file paths.
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String KEY_CAMERA_PATH = "CAMEAR_PATH";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_OPEN_CAMERA = "OPEN_CAMERA";
    static final String EXTRA_CROP = "CROP";
    static final String EXTRA_CROP_X = "CROP_X";
    static final String EXTRA_CROP_Y = "CROP_Y";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    private PhotoPicker() {
    }

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static final class PhotoPickerBuilder {
        private final Intent extras = new Intent();

        PhotoPickerBuilder() {
        }

        public PhotoPickerBuilder setPhotoCount(int count) {
            extras.putExtra(EXTRA_MAX_COUNT, count);
            return this;
        }

        /** Offers the camera next to the system picker. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            extras.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /** Goes straight to the camera. */
        public PhotoPickerBuilder setOpenCamera(boolean openCamera) {
            extras.putExtra(EXTRA_OPEN_CAMERA, openCamera);
            return this;
        }

        /** Accepted; the system picker shows its own preview. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** Centre-crops each picked image to the cropX:cropY ratio. */
        public PhotoPickerBuilder setCrop(boolean crop) {
            extras.putExtra(EXTRA_CROP, crop);
            return this;
        }

        public PhotoPickerBuilder setCropXY(int cropX, int cropY) {
            extras.putExtra(EXTRA_CROP_X, cropX);
            extras.putExtra(EXTRA_CROP_Y, cropY);
            return this;
        }

        /** Paths already chosen; they come back first in the result. */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            extras.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        /** Accepted; the picker has no toolbar of its own. */
        public PhotoPickerBuilder setThemeColors(int primaryColorRes, int primaryDarkColorRes, int titleColorRes) {
            return this;
        }

        /** Accepted; the picker has no toolbar of its own. */
        public PhotoPickerBuilder setToolbarTitleMarginStart(int dimenRes) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent(activity), REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent(context), REQUEST_CODE);
        }

        private Intent intent(Context context) {
            return new Intent(extras).setClass(context, PhotoPickerActivity.class);
        }
    }
}
