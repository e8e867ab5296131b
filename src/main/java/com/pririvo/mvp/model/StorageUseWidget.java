/*
 * Fills each storage widget instance with the share of internal storage in use;
 * StatusWidget.onUpdate calls update once per widget id, and update forwards here.
 */
package com.pririvo.mvp.model;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.helper.StorageUtils;

/**
 * Home screen widget showing the share of internal storage in use.
 */
public class StorageUseWidget extends StatusWidget {

    @Override
    void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * The value from getStoragePercent is subtracted from 1, scaled by 100 and rounded, so 0.27
     * gives 73 and is shown as "73%".
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        show(context, appWidgetManager, appWidgetId, R.string.widget_storage,
                Math.round((1 - StorageUtils.getStoragePercent(context)) * 100) + "%");
    }
}
