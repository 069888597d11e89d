/*
 * Stand-in for Google Analytics for Firebase's measurement core (not served by Maven Central): the
 * session timeout, the session id, a reset of the collected data, and its log.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.util.UUID;

public final class zzdf {
    public volatile long sessionTimeoutMillis = 30 * 60 * 1000L;
    public volatile long sessionId = newSessionId();

    /** Sets the session timeout. */
    public void zza(long millis) {
        sessionTimeoutMillis = millis;
    }

    /** Resets the collected data and starts a new session. */
    public void zzj() {
        sessionId = newSessionId();
    }

    /** Logs a message at the given level. */
    public void zza(int level, String message, Object first, Object second, Object third) {
        Log.println(level, "FA", message);
    }

    private static long newSessionId() {
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }
}
