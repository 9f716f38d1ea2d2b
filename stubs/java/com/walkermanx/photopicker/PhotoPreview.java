// Stand-in for PhotoPicker (com.walkermanx.photopicker), which is not served here: opens
// PhotoPagerActivity to page through images.
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class PhotoPreview {

    public static final int REQUEST_CODE = 666;

    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";
    static final String EXTRA_COLORS = "THEME_COLORS";
    static final String EXTRA_TITLE_MARGIN = "TITLE_MARGIN_START";
    static final String EXTRA_LONG_CLICK_DATA = "LONG_CLICK_DATA";

    private PhotoPreview() {
    }

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static final class PhotoPreviewBuilder {
        private final Intent extras = new Intent();

        PhotoPreviewBuilder() {
        }

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            extras.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            extras.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /** Colour resources of the toolbar, the status bar and the title. */
        public PhotoPreviewBuilder setThemeColors(int primaryColorRes, int primaryDarkColorRes, int titleColorRes) {
            extras.putExtra(EXTRA_COLORS, new int[]{primaryColorRes, primaryDarkColorRes, titleColorRes});
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            extras.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        public PhotoPreviewBuilder setToolbarTitleMarginStart(int dimenRes) {
            extras.putExtra(EXTRA_TITLE_MARGIN, dimenRes);
            return this;
        }

        /** Entries offered on a long press; the chosen one is returned as the result. */
        public PhotoPreviewBuilder setOnLongClickListData(ArrayList<String> items) {
            extras.putStringArrayListExtra(EXTRA_LONG_CLICK_DATA, items);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(extras).setClass(activity, PhotoPagerActivity.class), REQUEST_CODE);
        }
    }
}
