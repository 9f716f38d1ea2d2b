/*
 * Handles runtime permissions through a lazily created singleton. requestPermission checks
 * permissions in order; at the first one not granted it asks the system for the whole array and
 * returns, leaving the outcome to onRequestPermissionsResult, which the host activity must call
 * from its own result callback. If every permission is already granted, the listener hears success
 * once, right away.
 */
package com.melsaza.lawyerclient.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsUtils {

    private static PermissionsUtils sInstance = null;

    private OnPermissionListener onPermissionListener;

    public interface OnPermissionListener {

        void onRequestPermissionSuccess(int requestCode);

        void onRequestPermissionFailure(int requestCode);
    }

    /**
     * True from Android 6.0 (API 23), where dangerous permissions are granted at run time.
     */
    public static boolean sdkJudge() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Same double-checked creation as a typical singleton: the lock is taken only while the
     * instance is still null.
     */
    public static PermissionsUtils instance() {
        if (sInstance == null) {
            synchronized (PermissionsUtils.class) {
                if (sInstance == null) {
                    sInstance = new PermissionsUtils();
                }
            }
        }
        return sInstance;
    }

    public void requestPermission(Activity context, String[] permissions, int requestCode, OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the full array, not just the missing permission; the requestCode comes
                // back in the activity's result callback.
                ActivityCompat.requestPermissions(context, permissions, requestCode);
                return;
            } else {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                    if (onPermissionListener != null) {
                        onPermissionListener.onRequestPermissionFailure(requestCode);
                    }
                } else if (onPermissionListener != null) {
                    // When a permission is already granted, success is reported only for the last index,
                    // reached once all are granted, so it fires at most once per call from this branch.
                    if (i == permissions.length - 1) {
                        onPermissionListener.onRequestPermissionSuccess(requestCode);
                    }
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults, OnPermissionListener onPermissionListener) {
        // Only the first result counts: with two permissions where the first is granted and the
        // second denied, success is still reported. An empty array, as after a cancelled dialog,
        // counts as failure.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (onPermissionListener != null) {
                onPermissionListener.onRequestPermissionSuccess(requestCode);
            }
        } else {
            if (onPermissionListener != null) {
                onPermissionListener.onRequestPermissionFailure(requestCode);
            }
        }
    }

    private PermissionsUtils() {
    }
}
