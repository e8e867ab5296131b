/*
 * Receives new Firebase Cloud Messaging registration tokens and hands each one only to the base
 * service.
 */
package com.pririvo.mvp.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }
}
