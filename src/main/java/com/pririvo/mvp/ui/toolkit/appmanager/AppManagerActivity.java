package com.pririvo.mvp.ui.toolkit.appmanager;

import android.app.Activity;
import android.os.Bundle;

import com.pririvo.R;

/**
 * The app manager screen; while it is open no uninstall reminder is posted.
 */
public class AppManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_manager);
    }
}
