/*
 * Keeps one process-wide list of eight category ids. The private constructor builds it once on API
 * 26 and above and leaves it empty below that. getInstance creates the instance on its first call
 * and returns the same one after that.
 */
package com.pririvo.mvp.ui.hiboard.apps.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The app categories the system knows. Apps carry a category from API 26 on; below that there are
 * none.
 */
public class AppCategoryManager {
    private static AppCategoryManager instance;

    private final List<AppCategory> categories = new ArrayList<>();

    private AppCategoryManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int[] ids = {ApplicationInfo.CATEGORY_GAME, ApplicationInfo.CATEGORY_AUDIO,
                    ApplicationInfo.CATEGORY_VIDEO, ApplicationInfo.CATEGORY_IMAGE,
                    ApplicationInfo.CATEGORY_SOCIAL, ApplicationInfo.CATEGORY_NEWS,
                    ApplicationInfo.CATEGORY_MAPS, ApplicationInfo.CATEGORY_PRODUCTIVITY};
            for (int id : ids) {
                categories.add(new AppCategory(id));
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls still build a single instance.
     */
    public static synchronized AppCategoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppCategoryManager();
        }
        return instance;
    }

    /**
     * Returns the manager's own list, so every caller sees the same object.
     */
    public List<AppCategory> getCategories() {
        return categories;
    }
}
