// Stand-in for XXPermissions (com.hjq.permissions, old API), which is not served.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Checks permissions with ContextCompat. Missing ones are requested through the system dialog when
 * the context is a ComponentActivity; otherwise they are reported as denied.
 */
public final class XXPermissions {
    private static int sRequestCount;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * Every permission, special ones included, is checked with checkSelfPermission here. The
     * library checks permissions such as the overlay or install-packages ones through their own
     * system APIs.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(List<String> permissions) {
        mPermissions.addAll(permissions);
        return this;
    }

    public void request(final OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!hasPermission(mContext, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(mPermissions), true);
            return;
        }
        // Without a ComponentActivity, this stub shows no dialog and reports the missing
        // permissions as denied, with never false. The library's old API takes an Activity and
        // asks through its own fragment.
        if (!(mContext instanceof ComponentActivity)) {
            report(callback, missing, false);
            return;
        }
        final ComponentActivity activity = (ComponentActivity) mContext;
        final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("xxpermissions#" + (sRequestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    List<String> denied = new ArrayList<>();
                    for (String permission : mPermissions) {
                        if (!hasPermission(activity, permission)) {
                            denied.add(permission);
                        }
                    }
                    report(callback, denied, !denied.isEmpty() && isNever(activity, denied));
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }

    private static boolean isNever(Activity activity, List<String> denied) {
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void report(OnPermission callback, List<String> denied, boolean never) {
        List<String> granted = new ArrayList<>(mPermissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
        callback.noPermission(denied, never);
    }
}
