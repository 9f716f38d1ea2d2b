/*
 * Tracks open BaseActivity instances in a static stack and closes them, either one at a time or
 * all at once when the app exits. addActivity pushes activities and creates the stack on first
 * use. finishActivity and finishAllActivity read that stack, so addActivity must have run before
 * either is called. AppExit runs an optional hook, then closes every tracked activity, clears
 * notifications and ends the process.
 */
package com.melsaza.lawyerclient.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.melsaza.lawyerclient.base.BaseActivity;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    /**
     * Static, so every caller shares one stack whatever instance it holds.
     */
    private static Stack<BaseActivity> sActivityStack;

    private static AppManager sInstance;

    public interface BeforeExitHandler {
        void beforeExit(Context ctx);
    }

    /**
     * 单一实例
     */
    public static AppManager getDefault() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(BaseActivity activity) {
        if (sActivityStack == null) {
            sActivityStack = new Stack<>();
        }
        sActivityStack.add(activity);
    }


    /**
     * 退出应用程序
     */
    public void AppExit(Context context, BeforeExitHandler beforeExitHander) {
        // Any exception from the hook is swallowed so the finally block still closes activities
        // and exits.
        try {
            if (beforeExitHander != null) {
                beforeExitHander.beforeExit(context);
            }
        } catch (Exception e) {
        } finally {
            finishAllActivity();
            NotificationManager notifiManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notifiManager.cancelAll();
            // Ends the process with status 0, so nothing after an AppExit call runs.
            System.exit(0);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(BaseActivity activity) {
        if (activity != null) {
            // Stack.remove matches by equals; an activity that was never added is still finished.
            sActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Pops until pop throws EmptyStackException, the loop's only exit, so the stack is left
        // empty.
        while (true) {
            try {
                BaseActivity finishObject = sActivityStack.pop();
                if (finishObject != null) {
                    finishObject.finish();
                }
            } catch (EmptyStackException e) {
                break;
            }
        }
    }

}
