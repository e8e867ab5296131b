/*
 * Walks the package manager's list of installed applications once, skips system apps and this app,
 * and builds one scan item per remaining app from its icon, label and package name.
 */
package com.pririvo.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pririvo.mvp.model.app.AppScanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps the security scan offers: installed, not system apps, not this app.
 */
public class InstalledAppScanner {

    public static List<AppScanItem> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppScanItem> items = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Any app carrying the FLAG_SYSTEM bit is left out, whatever else it has.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            items.add(new AppScanItem(pm.getApplicationIcon(info), pm.getApplicationLabel(info).toString(),
                    info.packageName));
        }
        // With no user-installed apps the list is empty, never null.
        return items;
    }
}
