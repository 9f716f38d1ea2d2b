/*
 * A lazily created singleton that stores the context given to init. Its context stays null until
 * init runs.
 */
package com.easemob.livedemo.data;

import android.content.Context;

/**
 * Holds the application context for the live module's user data.
 */
public class UserRepository {
    private static UserRepository instance;
    private Context context;

    private UserRepository() {
    }

    public static synchronized UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so no activity is held.
        this.context = context.getApplicationContext();
    }
}
