package com.pririvo.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.pririvo.R;
import com.pririvo.common.prefs.SettingsStore;

/**
 * The full-screen reminder (up to API 28): shows the reminder of reminder_type (0 CPU, 1 daily
 * boost, 2 RAM, 4 battery, 7 security) and stores that reminder's time (seconds) for the
 * cooldowns.
 */
public class RemindActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("reminder_type", -1);
        long now = System.currentTimeMillis() / 1000;
        int textRes;
        if (type == 0) {
            textRes = R.string.reminder_cpu;
            SettingsStore.setLastCpuReminderTime(this, now);
        } else if (type == 1 || type == 2) {
            textRes = type == 1 ? R.string.reminder_boost : R.string.reminder_ram;
            SettingsStore.setLastBoostReminderTime(this, now);
        } else if (type == 4) {
            textRes = R.string.reminder_battery;
            SettingsStore.setLastBatteryReminderTime(this, now);
        } else {
            textRes = R.string.reminder_security;
            SettingsStore.setLastSecurityReminderTime(this, now);
        }
        TextView textView = new TextView(this);
        textView.setText(textRes);
        setContentView(textView);
    }
}
