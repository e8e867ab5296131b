/*
 * Holds one app's package name and a caller-supplied flag, and looks up the app's icon and label
 * from the package manager once, when the object is built.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.pririvo.AppConfig;

public class AppEntry {
    private String packageName;

    private Drawable icon;
    private String label;
    private int flag;

    public AppEntry(String packageName, int flag) {
        this.packageName = packageName;
        this.flag = flag;

        loadAppInfo();
    }

    /**
     * Any lookup failure, such as a package that is no longer installed, is swallowed. The fields
     * set before the failure keep their values, so getIcon and getLabel can return null.
     */
    private void loadAppInfo() {
        try {
            PackageManager pm = AppConfig.getAppContext().getPackageManager();
            icon = pm.getApplicationIcon(packageName);
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception ignore) {
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFlag() {
        return flag;
    }
}
