/*
 * Reacts to app-removal starts by showing an uninstall reminder, either as a full-screen activity
 * or as a notification. onStartCommand passes through a chain of gates: the app manager screen on
 * the stack, the uninstall and push switches, a notify condition, and a 3-minute spacing for new
 * users. Only then does it act on an IS_UNINSTALL_ACTION intent. On Android 9 or lower, non-new
 * users get AppUninstallActivity; otherwise showUninstallNotification builds the notification.
 * bindNotificationViews fills the RemoteViews and stores the positive PendingIntent in a field
 * that the Android 12+ notification then uses as its content intent. Every start returns the
 * default Service result, whether or not anything was shown.
 */
package com.pririvo.mvp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pririvo.R;
import com.pririvo.analytics.AnalyticsTracker;
import com.pririvo.app.reminder.NotificationCleanActivity;
import com.pririvo.app.reminder.NotificationCleanReceiver;
import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.app.utils.DeviceChecker;
import com.pririvo.common.activity.ActivityStackChecker;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.language.LocaleWrapper;
import com.pririvo.mvp.ui.activity.AppUninstallActivity;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.toolkit.appmanager.AppManagerActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class UnInstallService extends Service {
    /**
     * Set to this service in onCreate; showUninstallNotification later replaces it with a
     * locale-wrapped context.
     */
    private Context context;
    /**
     * Written by bindNotificationViews, so it must be bound before the builder reads it as the
     * content intent.
     */
    private PendingIntent pendingIntent;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
    }

    /**
     * 通知弹框
     */
    private void showUninstallNotification(String pkgName) {
        // The same flag (FLAG_ACTIVITY_NEW_TASK) is needed because the activity is launched from a
        // service context without a task.
        Intent intent = new Intent(context, AppUninstallActivity.class);
        boolean simpleMode = false;
        boolean isNewUser = DeviceStatusUtils.isNewUser(context);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll clears every notification this app has posted before the reminder is
            // shown.
            notificationManager.cancelAll();
        }

        if (isNewUser) {
            Intent backIntent = new Intent();
            backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent.getActivity(context, 100, backIntent, DeviceStatusUtils.getPendingIntentFlagsImmutable());
        } else {
            PendingIntent.getActivities(context, 100, new Intent[]{intent}, DeviceStatusUtils.getPendingIntentFlagsImmutable());
        }

        int layoutId;
        // The simple layout is used on devices where DeviceChecker reports compatibility, or for
        // new users below Android 9. Other new users get the new layout, and everyone else gets
        // the uninstall layout. Only the simple layout skips the close button and the reminder
        // image.
        if (DeviceChecker.isCompatible(context) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && isNewUser)) {
            layoutId = R.layout.notification_remind_window_simple;
            simpleMode = true;
        } else if (isNewUser) {
            layoutId = R.layout.notification_remind_window_new;
        } else {
            layoutId = R.layout.notifiy_uninstall_reminder;
        }

        RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);
        // A null click intent is set on the root layout, so only the buttons respond to taps.
        view.setOnClickPendingIntent(R.id.remind_notification_layout, null);
        context = LocaleWrapper.wrap(context);
        // Must run before the builder below, because it sets the pendingIntent field used on
        // Android 12+.
        bindNotificationViews(context, view, pkgName, simpleMode, isNewUser);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;
            if (notificationManager != null) {
                // The channel is created only when no channel with the id "20214" exists yet.
                channel = notificationManager.getNotificationChannel("20214");
            }

            if (channel == null) {
                channel = new NotificationChannel("20214", "App Uninstall Reminder", NotificationManager.IMPORTANCE_HIGH);
                channel.setGroup("200100");
            }

            if (isNewUser) {
                // For new users, sound and vibration are turned off on the channel object before
                // it is registered.
                channel.setSound(null, null);
                channel.enableVibration(false);
            }

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "20214");
        builder.setSmallIcon(R.mipmap.app_notify_icon)
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_SECRET);

        // On Android 12 and above, a standard text notification with a large image and
        // BigTextStyle replaces the custom view. Below that, the RemoteViews layout is the
        // content, and for new users it is also the silent heads-up view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContentText(context.getString(R.string.uninstall_reminder))
                    .setAutoCancel(true);
            if (pendingIntent != null)
                builder.setContentIntent(pendingIntent);
            Bitmap bmpFromSource = DeviceStatusUtils.getDrawableBitmap(context, R.drawable.notification_bg_uninstall_s);
            if (bmpFromSource != null) {
                builder.setLargeIcon(bmpFromSource);
            }
            builder.setStyle(new NotificationCompat.BigTextStyle());
        } else {
            if (isNewUser) {
                builder.setCustomHeadsUpContentView(view);
                builder.setSound(null).setVibrate(null);
            }

            builder.setCustomContentView(view);
        }
        Notification notification = builder.build();
        if (notificationManager != null) {
            // Id 100 matches the notifyID extra that the clean activity and receiver intents
            // carry.
            notificationManager.notify(100, notification);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("from", "uninstall");
        AnalyticsTracker.logEvent(context, "popup_show", params);
    }

    private void bindNotificationViews(Context context, RemoteViews view, String pkgName, boolean simpleMode, boolean isNewUser) {
        String text = context.getString(R.string.uninstall_reminder);
        // Leaves the layout's own text in place if the string resolves to empty.
        if (!TextUtils.isEmpty(text)) {
            view.setTextViewText(R.id.reminder_text, text);
        }

        if (isNewUser) {
            // Only non-simple layouts on Android 9 and above get the uninstall image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !simpleMode) {
                view.setImageViewResource(R.id.reminder_image, R.mipmap.notification_bg_uninstall);
            }
            view.setTextViewText(R.id.btn_negative_action, context.getString(R.string.close));// Close
            view.setTextViewText(R.id.btn_positive_action, context.getString(R.string.reminder_button_clean));
        } else {
            view.setTextViewText(R.id.btn_negative_action, context.getString(R.string.dialog_exit));// Close
            view.setTextViewText(R.id.btn_positive_action, context.getString(R.string.dialog_exit_clean_action));
        }

        Intent settingCleanIntent = new Intent(context, NotificationCleanActivity.class);
        settingCleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settingCleanIntent.putExtra("notify_clean_from", "uninstall");
        // Both clean intents carry 100, the id the notification is posted with.
        settingCleanIntent.putExtra("notifyID", 100);

        Intent positiveCleanIntent = new Intent(context, NotificationCleanActivity.class);
        positiveCleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        positiveCleanIntent.putExtra("key_event_click", "uninstall");
        positiveCleanIntent.putExtra("notifyID", 100);

        Intent positiveSplashIntent = new Intent(context, NotifySplashActivity.class);
        positiveSplashIntent.putExtra("type", 2);
        positiveSplashIntent.putExtra("come_from", "pop_from_uninstall");
        positiveSplashIntent.putExtra("come_start_time", System.currentTimeMillis());
        // The removed package name is passed on only when one is known.
        if (!TextUtils.isEmpty(pkgName)) {
            positiveSplashIntent.putExtra("remove_pkg", pkgName);
        }
        positiveSplashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getActivities launches both intents: the clean activity on top and the splash below it.
        // Request codes 0, 1 and 2 keep the three PendingIntents separate even when they target
        // the same activities.
        pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{positiveSplashIntent, positiveCleanIntent}, DeviceStatusUtils.getPendingIntentFlagsImmutable());

        // The positive button is wired in both modes; only non-simple layouts also get a close
        // button that broadcasts to NotificationCleanReceiver.
        if (simpleMode) {
            view.setOnClickPendingIntent(R.id.btn_positive_action, pendingIntent);
        } else {
            view.setOnClickPendingIntent(R.id.btn_positive_action, pendingIntent);

            Intent close = new Intent(context, NotificationCleanReceiver.class);
            close.putExtra("notifyID", 100);
            PendingIntent closeIntent = PendingIntent.getBroadcast(context, 1, close, DeviceStatusUtils.getPendingIntentFlagsMutable());
            view.setOnClickPendingIntent(R.id.btn_negative_action, closeIntent);
        }

        Intent settingSplashIntent = new Intent(context, NotifySplashActivity.class);
        settingSplashIntent.putExtra("type", 7);
        settingSplashIntent.putExtra("come_from", "pop_from_uninstall");
        settingSplashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings button launches the splash with type 7 under the clean activity that has
        // the notify_clean_from extra.
        PendingIntent settingPendingIntent = PendingIntent.getActivities(context, 2, new Intent[]{settingSplashIntent, settingCleanIntent}, DeviceStatusUtils.getPendingIntentFlagsMutable());
        view.setOnClickPendingIntent(R.id.btn_setting, settingPendingIntent);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While the app manager screen is on the stack, no reminder is shown.
        if (ActivityStackChecker.isActivityOnStack(AppManagerActivity.class)) {
            return super.onStartCommand(intent, flags, startId);
        }

        boolean isOn = SettingsStore.getBoolean(this, "uninstall_switch", true);
        if (!isOn) {
            return super.onStartCommand(intent, flags, startId);
        }


        boolean isAllPushOn = SettingsStore.getBoolean(context, "notification_all_switch", true);
        boolean isHomeDisplayOn = SettingsStore.getBoolean(context, "is_display_home", false);
        boolean isDownloadedNewUser = DeviceStatusUtils.isNewUser(context);
        // New users need both the all-push switch and the home-display switch on.
        if (isDownloadedNewUser){
            if (!isAllPushOn || !isHomeDisplayOn){
                return super.onStartCommand(intent, flags, startId);
            }
        }


        // For new users, the notify condition must hold and more than 180000 ms (3 minutes) must
        // have passed since the last uninstall push. Example: a push at time T and a removal at T
        // + 120000 are skipped. The stored time here is in milliseconds, unlike the seconds used
        // in TimeTickerService.
        if (isDownloadedNewUser) {
            long currentTime = System.currentTimeMillis();
            long uninstallNotifyTime = SettingsStore.getLong(context, "last_uninstall_push_time", 0L);
            long intervalTime = currentTime - uninstallNotifyTime;
            boolean notifyConditionMet = DeviceStatusUtils.isNotifyConditionMet(context);
            if (!notifyConditionMet || intervalTime <= TimeUnit.MINUTES.toMillis(3)) {
                return super.onStartCommand(intent, flags, startId);
            }
        }

        // A null intent, which the default sticky result can deliver on restart, does nothing. So
        // does any intent without the flag set.
        if (intent != null && intent.getBooleanExtra("IS_UNINSTALL_ACTION", false)) {
            String pkgName = intent.getStringExtra("remove_pkg");
            try {
                boolean isUninstallOn = SettingsStore.getBoolean(this, "uninstall_switch", true);
                boolean isAnalysisOn = SettingsStore.getBoolean(this, "notification_Analysis_all_switch", true);

                if (!isUninstallOn || !isAnalysisOn) {
                    return super.onStartCommand(intent, flags, startId);
                }

                // Android 9 or lower with a non-new user opens AppUninstallActivity with
                // reminder_type 8. Everyone else gets the notification.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isDownloadedNewUser) {
                    intent.putExtra("IS_UNINSTALL_ACTION", false);
                    Intent uninstallIntent = new Intent(context, AppUninstallActivity.class);
                    if (!TextUtils.isEmpty(pkgName)) {
                        uninstallIntent.putExtra("remove_pkg", pkgName);
                    }
                    uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uninstallIntent.putExtra("reminder_type", 8);
                    context.startActivity(uninstallIntent);
                } else {
                    showUninstallNotification(pkgName);
                }
                // The push time and show count are recorded only when display did not throw; an
                // exception is only printed.
                SettingsStore.putLong(context, "last_uninstall_push_time", System.currentTimeMillis());
                DeviceStatusUtils.incrementNotifyShowCount(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
