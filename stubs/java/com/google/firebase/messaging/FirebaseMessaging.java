/*
 * Stand-in for Firebase Cloud Messaging (a cloud service). Maven Central serves its AAR, but
 * there the blocking token read that the messaging job calls is package-private and the token
 * comes from the FCM servers; this gives the registration token of this app instance, made once.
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
