package com.pririvo.mvp.ui.hiboard.apps.data;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A launchable activity of an installed app.
 */
public class AppEntry {
    private final PackageManager pm;
    private final ResolveInfo info;

    public AppEntry(PackageManager pm, ResolveInfo info) {
        this.pm = pm;
        this.info = info;
    }

    public ComponentName getComponentName() {
        ActivityInfo activity = info.activityInfo;
        return new ComponentName(activity.packageName, activity.name);
    }

    public ApplicationInfo getAppInfo() {
        return info.activityInfo.applicationInfo;
    }

    /**
     * The icon drawn for the given screen density (dpi); the plain icon when the app's resources
     * cannot give it.
     */
    public Drawable getIcon(int density) {
        int iconRes = info.getIconResource();
        if (iconRes != 0) {
            try {
                Resources res = pm.getResourcesForApplication(getAppInfo());
                return res.getDrawableForDensity(iconRes, density, null);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                // falls back to the plain icon
            }
        }
        return info.loadIcon(pm);
    }
}
