/*
 * Stand-in for Firebase Cloud Messaging (a cloud service, not served by Maven Central): the
 * registration token of this app instance, made once.
 */
package com.google.firebase.messaging;

import java.util.UUID;

public final class FirebaseMessaging {
    private String token;

    /** The registration token. */
    public synchronized String a() {
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }
}
