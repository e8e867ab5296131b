package com.pririvo.mvp.ui.notification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pririvo.AppConfig;
import com.pririvo.R;
import com.pririvo.app.utils.DeviceStatusUtils;

/**
 * Posts the ongoing toolbar notification (channel notification_tools) with the memory use and
 * battery level, only while the toolbar switches are on; when they are off it removes it. Each
 * start does this once and stops the service.
 */
public class NotificationUiService extends Service {
    public static final int NOTIFY_ID = 300;

    /**
     * Starts the service the intent names. From API 26 the platform refuses a start while the app
     * is in the background (IllegalStateException); that start is then dropped.
     */
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts or updates the toolbar notification; with flag set, it marks item (cpu, boost,
     * battery) as needing attention.
     */
    public static void updateNotification(Context context, String action, String item, boolean flag) {
        Intent intent = new Intent(context, NotificationUiService.class);
        intent.setAction(action);
        intent.putExtra("item", item);
        intent.putExtra("flag", flag);
        startService(context, intent);
    }

    /** Posts the toolbar notification again with the current figures. */
    public static void refreshNotification(Context context, String action) {
        Intent intent = new Intent(context, NotificationUiService.class);
        intent.setAction(action);
        startService(context, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (DeviceStatusUtils.isToolbarNotifyEnabled(this)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_tools")
                    .setSmallIcon(R.mipmap.app_notify_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.toolbar_notify_text,
                            DeviceStatusUtils.getMemoryUsagePercent(this), AppConfig.getInstance().getBatteryLevel()))
                    .setOngoing(true);
            String item = intent.getStringExtra("item");
            if (item != null && intent.getBooleanExtra("flag", false)) {
                builder.setSubText(getString(R.string.toolbar_notify_alert, DeviceStatusUtils.capitalize(item)));
            }
            manager.notify(NOTIFY_ID, builder.build());
        } else {
            manager.cancel(NOTIFY_ID);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
