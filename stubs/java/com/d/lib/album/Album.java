// Stand-in for the d.lib album picker (com.d.lib.album), which is not served here: opens
// AlbumActivity for a result.
package com.d.lib.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.d.lib.album.activity.AlbumActivity;

public final class Album {

    private final Activity activity;
    private final Fragment fragment;
    private int spanCount = 4;
    private boolean capture;
    private int maxSelectable = 9;

    private Album(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Album with(Activity activity) {
        return new Album(activity, null);
    }

    public static Album with(Fragment fragment) {
        return new Album(null, fragment);
    }

    public Album spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** Shows a camera tile in front of the images. */
    public Album capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    /** Accepted; the picked images are always returned as they are (originals). */
    public Album originEnable(boolean originEnable) {
        return this;
    }

    public Album maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public void startActivityForResult(int requestCode) {
        Activity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = new Intent(host, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_SPAN_COUNT, spanCount)
                .putExtra(AlbumActivity.EXTRA_CAPTURE, capture)
                .putExtra(AlbumActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
