/*
 * Every public method is synchronized on the one instance and reaches the file through
 * getDatabase, which opens it lazily. A closeDB followed by any read or write reopens the file
 * under whatever user name is current then. saveUser writes a whole row keyed by username, and
 * getUser maps a row back to an EaseUser.
 */
package com.hyphenate.easeui.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.EaseModule;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 当前环信用户的本地库（"用户名_demo.db"），缓存会话对方的资料。换账号前先 closeDB，下次使用时按新用户名打开
 */
public class DemoDBManager {
    private static final String TABLE_USERS = "users";
    private static final DemoDBManager INSTANCE = new DemoDBManager();

    private SQLiteOpenHelper dbHelper;

    private DemoDBManager() {
    }

    public static DemoDBManager getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase getDatabase() {
        // The file name is fixed when the helper is built; a new user name takes effect only after
        // closeDB clears the helper.
        if (dbHelper == null) {
            dbHelper = new SQLiteOpenHelper(EaseModule.getInstance().getAppContext(),
                    EaseModule.getInstance().getCurrentUserName() + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs only when a user's file is first created, so each file gets the table
                    // once; version 1 with an empty onUpgrade leaves the schema as it is.
                    db.execSQL("CREATE TABLE " + TABLE_USERS + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, name TEXT, updatetime TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper.getWritableDatabase();
    }

    public synchronized void saveUser(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNickname());
        values.put("avatar", user.getAvatar());
        values.put("name", user.getName());
        values.put("updatetime", user.getUpdataTiem());
        // replace inserts or replaces, so a second save for the same username overwrites the whole
        // row, nulls included.
        getDatabase().replace(TABLE_USERS, null, values);
    }

    /**
     * 本地没有该用户时返回 null
     */
    public synchronized EaseUser getUser(String username) {
        // An exact match on the primary key, so there is at most one row.
        Cursor cursor = getDatabase().query(TABLE_USERS, null, "username = ?", new String[]{username}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            EaseUser user = new EaseUser(username);
            user.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nick")));
            user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
            user.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            user.setUpdataTiem(cursor.getString(cursor.getColumnIndexOrThrow("updatetime")));
            return user;
        } finally {
            // Closed on every path, including the early null return.
            cursor.close();
        }
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
