package com.pririvo.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.pririvo.R;

/**
 * The full-screen uninstall reminder (up to API 28): shows the reminder for the removed package,
 * remove_pkg.
 */
public class AppUninstallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.uninstall_reminder_for, getIntent().getStringExtra("remove_pkg")));
        setContentView(textView);
    }
}
