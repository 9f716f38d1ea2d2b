/*
 * Keeps one SharedPreferences file per user name, named "live_preferences_" plus that name, behind
 * a static instance. getInstance returns null until init has run. The only stored value is the
 * current user id, which reads as null when it was never set.
 */
package com.easemob.livedemo.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the live module, one file per IM user (init is called again for each user).
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "live_preferences_";
    private static final String KEY_CURRENT_USER_ID = "current_user_id";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context, String userName) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME + userName, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context, String userName) {
        // Each call replaces the instance, so every later getInstance caller uses the new user's
        // file.
        instance = new PreferenceManager(context.getApplicationContext(), userName);
    }

    public static synchronized PreferenceManager getInstance() {
        return instance;
    }

    public void setCurrentUserId(String userId) {
        preferences.edit().putString(KEY_CURRENT_USER_ID, userId).apply();
    }

    public String getCurrentUserId() {
        return preferences.getString(KEY_CURRENT_USER_ID, null);
    }
}
