/*
 * Shared base of the status widgets: onUpdate walks the given widget ids and calls the subclass's
 * update for each one. update computes its figure and passes a title resource and the text to
 * show, which fills the widget_status layout and pushes it to the widget manager.
 */
package com.pririvo.mvp.model;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.pririvo.R;

/**
 * The home screen widgets' shared part: each shows one titled figure in the widget_status layout.
 */
abstract class StatusWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is updated on its own; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            update(context, appWidgetManager, appWidgetId);
        }
    }

    abstract void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId);

    /**
     * A new RemoteViews is built on every call, so each update sends the widget a complete view
     * with both the title and the value set.
     */
    static void show(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int titleRes, String value) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_status);
        views.setTextViewText(R.id.widget_title, context.getString(titleRes));
        views.setTextViewText(R.id.widget_value, value);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
