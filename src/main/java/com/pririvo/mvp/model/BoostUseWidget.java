package com.pririvo.mvp.model;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceStatusUtils;

/**
 * Home screen widget showing the memory in use.
 */
public class BoostUseWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_status);
        views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_boost));
        views.setTextViewText(R.id.widget_value, DeviceStatusUtils.getMemoryUsagePercent(context) + "%");
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
