/*
 * Sets up the app's shared services when the process starts and holds the storage roots cache.
 * onCreate first initialises AppConfig and hands this context to GlobalConfig, then records
 * version info, creates notification channels, tracks activities and registers three receivers:
 * clock ticks, screen on/off and package removal. The screen and package receivers feed AppConfig
 * or the uninstall service. getRootsCache builds the cache on first use and keeps it on the
 * Application instance.
 */
package com.ixvoro.filemaster;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.amber.lib.config.GlobalConfig;
import com.ixvoro.filemaster.helper.NotificationHelper;
import com.pririvo.AppConfig;
import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.common.activity.ActivityStackChecker;
import com.pririvo.mvp.service.TimeTickerReceiver;
import com.pririvo.mvp.service.UnInstallService;
import com.pririvo.mvp.ui.notification.NotificationUiService;

/**
 * The app's Application: its onCreate is the program's start.
 */
public class DocumentsApplication extends Application {
    private RootsCache rootsCache;

    /** The app's one roots cache, made on first use. */
    public static RootsCache getRootsCache(Context context) {
        // The cast ties the cache to this app's application context, so it lives as long as the
        // process.
        DocumentsApplication app = (DocumentsApplication) context.getApplicationContext();
        if (app.rootsCache == null) {
            app.rootsCache = new RootsCache();
        }
        return app.rootsCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        GlobalConfig.getInstance().setGlobalContext(this);
        DeviceStatusUtils.recordVersionInfo(this);
        NotificationHelper.createAllChannels(this);
        registerActivityLifecycleCallbacks(new ActivityStackChecker());
        // These broadcasts reach only receivers registered at run time, never manifest ones.
        registerReceiver(new TimeTickerReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(new ScreenReceiver(), screenFilter);
        IntentFilter removedFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data Uri, and a filter without this scheme would
        // match none of them.
        removedFilter.addDataScheme("package");
        registerReceiver(new PackageRemovedReceiver(), removedFilter);
    }

    /** Feeds the screen state and the time it went off to AppConfig. */
    static class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen off gives true and screen on gives false; the current time is passed in both
            // cases.
            AppConfig.setScreenOff(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()), System.currentTimeMillis());
        }
    }

    /** Starts the uninstall reminder for a removed package, not for one being replaced. */
    static class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_REPLACING is true while an app is being updated, so updates do not start the
            // reminder; without data there is no package name to pass on.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) || intent.getData() == null) {
                return;
            }
            Intent service = new Intent(context, UnInstallService.class);
            service.putExtra("IS_UNINSTALL_ACTION", true);
            // For package:com.example.app the scheme-specific part is com.example.app.
            service.putExtra("remove_pkg", intent.getData().getSchemeSpecificPart());
            NotificationUiService.startService(context, service);
        }
    }
}
