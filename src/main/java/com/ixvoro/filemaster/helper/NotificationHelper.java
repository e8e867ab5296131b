/*
 * Builds and posts the ongoing FTP-server notification and registers the app's notification
 * channel groups and channels on API 26 and later. createAllChannels is the setup entry point: it
 * first registers the reminder, analysis and toolbar channels plus the "400100" group, then the
 * three transfer channels that createChannel places in that group. Before each new channel is
 * made, resolveChannelImportance reads the importance of a prior channel id, deletes that id, and
 * hands the value to the new channel. showFtpNotification and cancelNotification take the caller's
 * notification id, so one id posts, replaces and removes a single notification.
 */
package com.ixvoro.filemaster.helper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvoro.filemaster.DocumentsActivity;
import com.ixvoro.filemaster.DocumentsApplication;
import com.ixvoro.filemaster.model.RootInfo;
import com.ixvoro.filemaster.setting.SettingsActivity;
import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.common.prefs.SettingsStore;
import com.root.clean.boost.explorer.filemanager.R;

public class NotificationHelper {
  public static void showFtpNotification(Context context, Intent service, int notifiId) {
      RootInfo rootInfo = DocumentsApplication.getRootsCache(context).getServerRoot();
      if (rootInfo == null) return;
      // An unset switch reads as true, so the notification is suppressed only when at least one of
      // the three is set to false.
      if (!SettingsStore.getBoolean(context, "notification_transfer_switch", true)) return;
      if (!SettingsStore.getBoolean(context, "notification_transfer_all_switch", true))
          return;
      if (!SettingsStore.getBoolean(context, "notification_all_switch", true)) return;
      // The timestamp is set on the builder but not displayed, because setShowWhen(false) hides
      // it.
      long when = System.currentTimeMillis();
      String title = getResourceString(context, R.string.ftp_notif_title);
      // The ftp_notif_text resource is a format pattern whose placeholder receives the address
      // from ConnectionUtils.getFtpAddress.
      String desc = String.format(getResourceString(context, R.string.ftp_notif_text),
              ConnectionUtils.getFtpAddress(context));
      String tickerText = getResourceString(context, R.string.ftp_notif_starting);

      String subText = getResourceString(context, R.string.ftp_notif_stop_server);

      Intent explorer = new Intent(context, DocumentsActivity.class);
      explorer.setData(rootInfo.getUri());
      // The service intent's extras are added to both the tap intent and the stop intent, so the
      // activity and the stop receiver see the same values.
      explorer.putExtras(service.getExtras());
      // With CLEAR_TOP plus SINGLE_TOP, an existing DocumentsActivity has the activities above it
      // cleared and receives this intent, instead of a second instance being created.
      explorer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Request code 0 is also used by the stop PendingIntent below; they do not collide because
      // one targets an activity and the other a broadcast.
      PendingIntent operation = PendingIntent.getActivity(context, 0, explorer,
              DeviceStatusUtils.getPendingIntentFlagsImmutable());

      Intent stopFTP = new Intent("com.root.clean.boost.explorer.filemanager.action.STOP_FTPSERVER");
      // setPackage limits the stop broadcast to receivers inside this package that handle the
      // action.
      stopFTP.setPackage("com.root.clean.boost.explorer.filemanager");
      stopFTP.putExtras(service.getExtras());
      PendingIntent stopFTPOperation = PendingIntent.getBroadcast(context, 0, stopFTP, DeviceStatusUtils.getPendingIntentFlagsImmutable());

      // On API 26 and later, "400102" must already exist or the notification is dropped;
      // createServerChannel makes it. The priority only matters below API 26, where there are no
      // channels. Because it is ongoing, the user cannot swipe it away, so cancelNotification must
      // remove it.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
              "400102").setContentTitle(title).setContentText(desc)
              .setContentIntent(operation).setSmallIcon(R.drawable.ic_stat_server)
              .setTicker(tickerText).setWhen(when).setOngoing(true).setDefaults(NotificationCompat.DEFAULT_ALL)
              .setColor(SettingsActivity.getPrimaryColor())
              .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
              .setCategory(NotificationCompat.CATEGORY_SERVICE)
              .setPriority(Notification.PRIORITY_MAX).setShowWhen(false);

      // The wearable hints below are added only on a watch.
      boolean isWatch = DeviceUtils.isWatch(context);
      NotificationCompat.Action.Builder actionBuild = new NotificationCompat.Action.Builder(R.drawable.ic_action_stop, subText, stopFTPOperation);
      // On a watch the stop action is shown inline and hinted not to open an activity, while
      // tapping the notification body is hinted to open one.
      if (isWatch) {
          actionBuild.extend(new NotificationCompat.Action.WearableExtender()
                  .setHintDisplayActionInline(true)
                  .setHintLaunchesActivity(false)
          );

          NotificationCompat.WearableExtender extender =
                  new NotificationCompat.WearableExtender()
                          .setHintContentIntentLaunchesActivity(true);
          builder.extend(extender);
      }

      builder.addAction(actionBuild.build());

      Notification notif = builder.build();
      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      // Posting under an id that is already shown replaces that notification instead of adding a
      // second one.
      notificationManager.notify(notifiId, notif);
  }

    /**
     * Below API 26 it only reads the two style flags and creates nothing. oldAppStyle silences
     * sound and vibration on every reminder and analysis channel. hideColorItem skips the memory,
     * temperature and both battery channels, leaving junk as the only channel in the "100100"
     * group.
     */
    private static void createNotificationChannels(Context context) {
      boolean oldAppStyle = DeviceStatusUtils.isOldAppStyle(context);
      boolean hideColorItem = DeviceStatusUtils.shouldHideColorItem(context);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
          notifManager.createNotificationChannelGroup(new NotificationChannelGroup("100100", "Enhancement"));
          // One importance is shared by all five reminder channels. It is taken from channel
          // "10213" when that channel exists, and "10213" is then deleted. When it is absent, as
          // on any run after the deletion, IMPORTANCE_HIGH is used.
          int defaultImportance = resolveChannelImportance(NotificationManager.IMPORTANCE_HIGH, notifManager, "10213");
          // id of the channel, name of the channel, importance level
          //memory
          if (!hideColorItem) {
              NotificationChannel memoryChannel = new NotificationChannel("10212", "Memory Reminder", defaultImportance);
              if (oldAppStyle) {
                  // A null sound with null audio attributes makes the channel silent.
                  memoryChannel.setSound(null, null);
                  memoryChannel.enableVibration(false);
              }
              memoryChannel.setGroup("100100");
              // Register the channel with the system. You can't change the importance
              // or other notification behaviors after this
              notifManager.createNotificationChannel(memoryChannel);
          }

          //junk
          NotificationChannel junkChannel = new NotificationChannel("10215", "Junk Reminder", defaultImportance);
          if (oldAppStyle) {
              junkChannel.setSound(null, null);
              junkChannel.enableVibration(false);
          }
          junkChannel.setGroup("100100");
          notifManager.createNotificationChannel(junkChannel);

          if (!hideColorItem) {
              //temperature
              NotificationChannel temperatureChannel = new NotificationChannel("10216", "Core Temperature Reminder", defaultImportance);
              if (oldAppStyle) {
                  temperatureChannel.setSound(null, null);
                  temperatureChannel.enableVibration(false);
              }
              temperatureChannel.setGroup("100100");
              notifManager.createNotificationChannel(temperatureChannel);

              //battery capacity
              NotificationChannel batteryCapacityChannel = new NotificationChannel("10217", "Power remaining Reminder", defaultImportance);
              if (oldAppStyle) {
                  batteryCapacityChannel.setSound(null, null);
                  batteryCapacityChannel.enableVibration(false);
              }
              batteryCapacityChannel.setGroup("100100");
              notifManager.createNotificationChannel(batteryCapacityChannel);

              //battery time
              NotificationChannel batteryTimeChannel = new NotificationChannel("10218", "Phone Power Reminder", defaultImportance);
              if (oldAppStyle) {
                  batteryTimeChannel.setSound(null, null);
                  batteryTimeChannel.enableVibration(false);
              }
              batteryTimeChannel.setGroup("100100");
              notifManager.createNotificationChannel(batteryTimeChannel);
          }

          notifManager.createNotificationChannelGroup(new NotificationChannelGroup("200100", "App Analysis"));
          // Each analysis channel inherits from its own source id: "10214" feeds "20214" and
          // "10219" feeds "20219", each falling back to IMPORTANCE_HIGH.
          defaultImportance = resolveChannelImportance(NotificationManager.IMPORTANCE_HIGH, notifManager, "10214");
          NotificationChannel uninstallChannel = new NotificationChannel("20214", "App Uninstall Reminder", defaultImportance);
          if (oldAppStyle) {
              uninstallChannel.setSound(null, null);
              uninstallChannel.enableVibration(false);
          }
          uninstallChannel.setGroup("200100");
          notifManager.createNotificationChannel(uninstallChannel);

          defaultImportance = resolveChannelImportance(NotificationManager.IMPORTANCE_HIGH, notifManager, "10219");
          NotificationChannel analysisChannel = new NotificationChannel("20219", "App Analysis Reminder", defaultImportance);
          if (oldAppStyle) {
              analysisChannel.setSound(null, null);
              analysisChannel.enableVibration(false);
          }
          analysisChannel.setGroup("200100");
          notifManager.createNotificationChannel(analysisChannel);

          notifManager.createNotificationChannelGroup(new NotificationChannelGroup("300100", "Toolbar"));
          // The toolbar channel bypasses resolveChannelImportance and is always silent at
          // IMPORTANCE_DEFAULT, whatever oldAppStyle is.
          final NotificationChannel filestoolsChannel = new NotificationChannel("notification_tools", "Toolbar", NotificationManager.IMPORTANCE_DEFAULT);
          filestoolsChannel.setSound(null, null);
          filestoolsChannel.enableVibration(false);
          filestoolsChannel.setGroup("300100");
          notifManager.createNotificationChannel(filestoolsChannel);

          // The group is left empty here; its channels are added later by createChannel.
          notifManager.createNotificationChannelGroup(new NotificationChannelGroup("400100", "File Transfer"));
      }
    }

    /**
     * Registers one channel in group "400100". It is public on the lock screen, shows a badge,
     * vibrates and blinks the light in the given colour, and takes its importance from the caller,
     * normally the result of resolveChannelImportance.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(NotificationManager notificationManager, String channelId,
                               String channelName, String channelDescription, int color,int defaultImportance, Context context) {
      NotificationChannel channel =
              new NotificationChannel(channelId, channelName, defaultImportance);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      channel.setDescription(channelDescription);

      channel.enableLights(true);
      channel.setLightColor(color);
      channel.enableVibration(true);
      channel.setShowBadge(true);
      channel.setGroup("400100");
      notificationManager.createNotificationChannel(channel);
  }
    public static void createAllChannels(Context context) {
      // Order matters: the three transfer channels below join group "400100", which this first
      // call creates.
      createNotificationChannels(context);
      createServerChannel(context);
      createTransferChannel(context);
      createReceiveChannel(context);
    }

    /**
     * Moves the importance of "receive_channel" onto "400101", starting from IMPORTANCE_DEFAULT
     * when that id does not exist.
     */
    public static void createReceiveChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int defaultImportance = resolveChannelImportance(NotificationManager.IMPORTANCE_DEFAULT, notifManager, "receive_channel");

        createChannel(notifManager, "400101", "Receive service", "Receive Files Notification", Color.YELLOW,  defaultImportance, context);

    }

    /**
     * Moves the importance of "server_channel" onto "400102", the channel that showFtpNotification
     * posts to.
     */
    public static void createServerChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int defaultImportance = resolveChannelImportance(NotificationManager.IMPORTANCE_DEFAULT, notifManager, "server_channel");

        createChannel(notifManager, "400102", "Transfer service", "Server Notification", Color.BLUE,  defaultImportance, context);


    }

    /**
     * Moves the importance of "transfer_channel" onto "400103", starting from IMPORTANCE_DEFAULT
     * when that id does not exist.
     */
    public static void createTransferChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int defaultImportance = resolveChannelImportance(NotificationManager.IMPORTANCE_DEFAULT, notifManager, "transfer_channel");

        createChannel(notifManager, "400103", "Ongoing service", "Transfer Notifications",Color.GREEN,  defaultImportance, context);

    }


    // Takes over the importance of an existing channel (never below zero) and deletes it
    @TargetApi(Build.VERSION_CODES.O)
    public static int resolveChannelImportance(int defaultImportance, NotificationManager nm,
            String channelId) {
        // Requires API 26 or later, and every caller here checks the SDK first. Example: with no
        // channel under channelId, a passed IMPORTANCE_HIGH comes back unchanged and nothing is
        // deleted. With a channel at IMPORTANCE_UNSPECIFIED (-1000), 0 is returned and that
        // channel is removed.
        int importance = defaultImportance;
        NotificationChannel channel = nm.getNotificationChannel(channelId);
        if (channel != null) {
            importance = channel.getImportance();
            if(importance<0){
                importance=0;
            }
            // After the deletion, the next call for the same id finds nothing and returns
            // defaultImportance.
            nm.deleteNotificationChannel(channelId);
        }
        return importance;
    }

    private static String getResourceString(Context context, int id) {
        Resources resources = context.getResources();
        // Throws Resources.NotFoundException if id names no string resource.
        return resources.getString(id);
    }

    public static void cancelNotification(Context context, int notifiId) {
        // Cancelling an id under which nothing is posted has no effect.
        NotificationManagerCompat.from(context).cancel(notifiId);
    }
}
