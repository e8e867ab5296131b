package com.pririvo.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanNewActivity;

/**
 * Entry from notifications, shortcuts and widgets. The "type" extra names the function to open.
 */
public class NotifySplashActivity extends Activity {
    /** The function asked for, or -1 when none is given. */
    protected int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", -1);
        // Type 3 is the security scan, which gets the extras; the other types have no screen here.
        if (type == 3) {
            startActivity(new Intent(this, SimpleCloudScanNewActivity.class).putExtras(getIntent()));
        }
        finish();
    }
}
