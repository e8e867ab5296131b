package com.pririvo.mvp.ui.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.pririvo.language.LocaleWrapper;

/**
 * Base of the app's screens: shows them in the language the user picked.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }
}
