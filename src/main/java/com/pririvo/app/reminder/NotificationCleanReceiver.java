/*
 * Cancels one posted notification when its broadcast arrives, reading the notification id from the
 * intent.
 */
package com.pririvo.app.reminder;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A notification's close button: cancels the notification named by notifyID.
 */
public class NotificationCleanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notifyID extra the id falls back to -1, which matches only a notification
        // posted with id -1.
        manager.cancel(intent.getIntExtra("notifyID", -1));
    }
}
