package com.pririvo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * How the default mail app wants a mail's text.
 */
public class MailCompat {

    /**
     * True when the mail app that takes mailto: also accepts text/html shares, so it reads the
     * markup itself; other mail apps (or none, or a chooser) get styled text.
     */
    public static boolean isRawTextPreferred(Context context) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo mailApp = pm.resolveActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        if (mailApp == null || mailApp.activityInfo == null) {
            return false;
        }
        Intent html = new Intent(Intent.ACTION_SEND).setType("text/html")
                .setPackage(mailApp.activityInfo.packageName);
        return !pm.queryIntentActivities(html, 0).isEmpty();
    }
}
