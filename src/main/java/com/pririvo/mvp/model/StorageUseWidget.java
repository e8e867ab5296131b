package com.pririvo.mvp.model;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.RemoteViews;

import com.pririvo.R;

/**
 * Home screen widget showing the share of internal storage in use.
 */
public class StorageUseWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_status);
        views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_storage));
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        int used = total > 0 ? Math.round((total - stat.getAvailableBytes()) * 100f / total) : 0;
        views.setTextViewText(R.id.widget_value, used + "%");
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
