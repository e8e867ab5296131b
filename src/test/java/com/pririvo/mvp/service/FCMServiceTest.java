/*
 * Checks that the manifest routes the Firebase MESSAGING_EVENT action inside this package to
 * FCMService. It also checks that a created service takes a NEW_TOKEN intent carrying a token
 * extra without throwing.
 */
package com.pririvo.mvp.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void declaredForMessagingEventAndTakesNewToken() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(FCMService.class.getName(), info.serviceInfo.name);

        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
    }
}
