package com.easemob.livedemo.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.livedemo.DemoApplication;
import com.hyphenate.chat.EMClient;

/**
 * Per-user set-up of the live module: the current IM user id and that user's database.
 * PreferenceManager.init must have run first.
 */
public class DemoHelper {
    private static LiveDbHelper dbHelper;

    /**
     * Saves the IM user currently logged in (null before login) as the live module's user.
     */
    public static void saveUserId() {
        PreferenceManager.getInstance().setCurrentUserId(EMClient.getInstance().getCurrentUser());
    }

    /**
     * Opens the database of the saved user, closing the one of the previous user.
     */
    public static synchronized void initDb() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        String userId = PreferenceManager.getInstance().getCurrentUserId();
        dbHelper = new LiveDbHelper(DemoApplication.getInstance(), "live_" + userId + ".db");
        dbHelper.getWritableDatabase();
    }

    private static class LiveDbHelper extends SQLiteOpenHelper {
        LiveDbHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
