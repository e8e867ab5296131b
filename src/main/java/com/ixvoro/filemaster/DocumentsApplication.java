package com.ixvoro.filemaster;

import android.app.Application;

import com.amber.lib.config.GlobalConfig;
import com.pririvo.AppConfig;

/**
 * The app's Application: its onCreate is the program's start.
 */
public class DocumentsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        GlobalConfig.getInstance().setGlobalContext(this);
    }
}
