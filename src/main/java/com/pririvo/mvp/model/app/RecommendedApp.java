package com.pririvo.mvp.model.app;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered to the user: its label, icon and package name.
 */
public class RecommendedApp {
    private String label;
    private Drawable icon;
    private String packageName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
