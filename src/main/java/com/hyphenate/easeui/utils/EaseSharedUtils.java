/*
 * Both methods build the same key from username and groupId; for example, user a and group g1 give
 * msg_ring_a_g1. Reads and writes must therefore pass identical strings. The write uses apply,
 * which commits asynchronously.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

/**
 * 按“用户 + 群”在本地保存的群消息提醒开关，默认开启
 */
public class EaseSharedUtils {
    private static final String PREFS = "EMSharedPreferences";

    public static boolean isEnableMsgRing(Context context, String username, String groupId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("msg_ring_" + username + "_" + groupId, true);
    }

    public static void setEnableMsgRing(Context context, String username, String groupId, boolean enable) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("msg_ring_" + username + "_" + groupId, enable).apply();
    }
}
