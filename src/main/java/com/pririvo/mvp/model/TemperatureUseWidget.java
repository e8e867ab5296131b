/*
 * Fills each temperature widget instance with the CPU temperature; StatusWidget.onUpdate calls
 * update once per widget id, and update forwards here.
 */
package com.pririvo.mvp.model;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceStatusUtils;

/**
 * Home screen widget showing the CPU temperature.
 */
public class TemperatureUseWidget extends StatusWidget {

    @Override
    void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * The reading from getCpuTemperature is shown as it is, with a degree Celsius suffix; 41
     * becomes "41°C", and no rounding happens here.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        show(context, appWidgetManager, appWidgetId, R.string.widget_temperature,
                DeviceStatusUtils.getCpuTemperature() + "°C");
    }
}
