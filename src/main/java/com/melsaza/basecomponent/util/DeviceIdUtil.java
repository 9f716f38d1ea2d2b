package com.melsaza.basecomponent.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Identifies this device to the server.
 */
public class DeviceIdUtil {

    /**
     * The device's ANDROID_ID, or "" when there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The device model, e.g. "Pixel 6".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
