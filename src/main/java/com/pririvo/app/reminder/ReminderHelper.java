package com.pririvo.app.reminder;

import android.content.Context;

/**
 * The reminder door TimeTickerService takes for new users with file access; it hands on to
 * ReminderManager.
 */
public class ReminderHelper {
    private static final ReminderHelper INSTANCE = new ReminderHelper();

    public static ReminderHelper getInstance() {
        return INSTANCE;
    }

    public void showFileAccessReminder(Context context) {
        ReminderManager.getInstance().showFileAccessReminder(context);
    }
}
