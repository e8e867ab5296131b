package com.pririvo.app.reminder;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Opened by a notification's button: cancels the notification named by notifyID and closes,
 * showing nothing.
 */
public class NotificationCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(getIntent().getIntExtra("notifyID", -1));
        finish();
    }
}
