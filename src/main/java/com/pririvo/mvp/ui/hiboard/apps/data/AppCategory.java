package com.pririvo.mvp.ui.hiboard.apps.data;

/**
 * One app category, as ApplicationInfo.category numbers it.
 */
public class AppCategory {
    private final int id;

    public AppCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
