/*
 * Matches launcher activities to a category through their app's category field, optionally
 * narrowed by a label search. A single instance holds the PackageManager taken from the
 * application context.
 */
package com.pririvo.mvp.ui.hiboard.apps.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the launchable apps of one category.
 */
public class CategoryAppLoader {
    private static CategoryAppLoader instance;

    private final PackageManager pm;

    private CategoryAppLoader(Context context) {
        pm = context.getApplicationContext().getPackageManager();
    }

    public static synchronized CategoryAppLoader getInstance(Context context) {
        // Built on the first call; the context passed on later calls is ignored.
        if (instance == null) {
            instance = new CategoryAppLoader(context);
        }
        return instance;
    }

    /**
     * The launcher activities whose app is in the category; a non-empty filter keeps only those
     * whose label contains it, ignoring case.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public List<AppEntry> loadApps(String filter, AppCategory category) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntry> apps = new ArrayList<>();
        // An app with several launcher activities passes the checks once per activity, so it gives
        // several entries.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.applicationInfo.category != category.getId()) {
                continue;
            }
            // Both sides are lowercased with Locale.ROOT, so matching does not change with the
            // device language; for example, the filter "MAP" keeps the label "Street maps".
            if (!TextUtils.isEmpty(filter) && !info.loadLabel(pm).toString().toLowerCase(Locale.ROOT)
                    .contains(filter.toLowerCase(Locale.ROOT))) {
                continue;
            }
            apps.add(new AppEntry(pm, info));
        }
        return apps;
    }
}
