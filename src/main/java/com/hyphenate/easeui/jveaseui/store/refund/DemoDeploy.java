/*
 * Holds the NERtc app key used by CallVideoActivity and requests, under code 100, only the
 * permissions NERtc.checkPermission reports as not yet granted; when none are missing, no dialog
 * is shown.
 */
package com.hyphenate.easeui.jveaseui.store.refund;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.netease.lava.nertc.sdk.NERtc;

import java.util.List;

public class DemoDeploy {

    public static final String APP_KEY = "YOUR_APP_KEY";

    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * 申请尚未授予的权限。
     */
    public static void requestPermissionsIfNeeded(Activity context) {
        List<String> neededPermissions = NERtc.checkPermission(context);
        if (neededPermissions.size() > 0) {
            ActivityCompat.requestPermissions(context, neededPermissions.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE);
        }
    }

}
