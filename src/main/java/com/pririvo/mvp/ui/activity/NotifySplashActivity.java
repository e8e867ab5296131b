package com.pririvo.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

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
        // None of the types has a screen of its own here yet.
        finish();
    }
}
