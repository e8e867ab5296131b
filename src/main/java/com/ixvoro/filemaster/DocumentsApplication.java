package com.ixvoro.filemaster;

import android.app.Application;
import android.content.Context;

import com.amber.lib.config.GlobalConfig;
import com.pririvo.AppConfig;

/**
 * The app's Application: its onCreate is the program's start.
 */
public class DocumentsApplication extends Application {
    private RootsCache rootsCache;

    /** The app's one roots cache, made on first use. */
    public static RootsCache getRootsCache(Context context) {
        DocumentsApplication app = (DocumentsApplication) context.getApplicationContext();
        if (app.rootsCache == null) {
            app.rootsCache = new RootsCache();
        }
        return app.rootsCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        GlobalConfig.getInstance().setGlobalContext(this);
    }
}
