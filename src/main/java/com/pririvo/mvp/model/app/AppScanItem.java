/*
 * Holds one app row of the scan list: an icon, label and package name fixed at construction, plus
 * a check mark that can change.
 */
package com.pririvo.mvp.model.app;

import android.graphics.drawable.Drawable;

/**
 * One installed app on the security scan list, with the user's check mark.
 */
public class AppScanItem {
    private final Drawable icon;
    private final String name;
    private final String packageName;
    /**
     * Starts false and only setChecked changes it, so a new item is always unchecked.
     */
    private boolean checked;

    public AppScanItem(Drawable icon, String name, String packageName) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
