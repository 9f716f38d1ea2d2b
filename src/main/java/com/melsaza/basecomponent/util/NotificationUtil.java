/*
 * Builds and posts a single notification on a given channel, with the app logo as both the small
 * and the large icon, and opens the supplied PendingIntent when the user taps it.
 */
package com.melsaza.basecomponent.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.melsaza.basecomponent.R;

public class NotificationUtil {
    public static final String LEVEL_SYSTEM = "system";

    public static void sendNotify(Context context, int id, PendingIntent pendingIntent, String channelId, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // channelId must name a channel already created on Android 8.0 and later, or the system
        // won't show the notification; setAutoCancel removes it once tapped, and DEFAULT_ALL
        // requests the default sound, vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.jianlv_client_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.jianlv_client_logo))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(id, notification);
    }
}
