/*
 * Posts chat notifications that open a given Intent when tapped. The constructor creates the
 * channel on Android 8 and later. Each notify call wraps the intent in a PendingIntent, with the
 * main screen stacked beneath it when an IIntent is given. Every call uses the one id 341 as both
 * the request code and the notification id, so a new notification replaces the shown one and
 * FLAG_UPDATE_CURRENT puts the new intent's extras in place of the old ones.
 */
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.easeui.EaseModule;

/**
 * 发系统通知，点开后进入给定的 Intent；设置了主界面时返回键回到主界面
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "hyphenate_chatuidemo_notification";
    private static final int NOTIFY_ID = 341;

    private final Context context;
    private final EaseModule.IIntent iIntent;
    private final NotificationManager manager;

    public EaseNotifier(Context context, EaseModule.IIntent iIntent) {
        this.context = context;
        this.iIntent = iIntent;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does no harm, so each new EaseNotifier
            // may call this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void notify(Intent intent, String title, String content) {
        // From API 31 a PendingIntent must state whether it is mutable; this one is immutable.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent;
        if (iIntent != null) {
            // FLAG_ACTIVITY_NEW_TASK on the first intent starts a task with the main screen at the
            // bottom, so the back key from the opened screen returns there.
            Intent main = new Intent(context, iIntent.getIntentClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivities(context, NOTIFY_ID, new Intent[]{main, intent}, flags);
        } else {
            pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, flags);
        }
        // The small icon is the application's own icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
