/*
 * Stand-in for Google Analytics for Firebase (a cloud service, not served by Maven Central): the
 * client's measurement core (a) and the executor its tasks run on (b()).
 */
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseAnalytics {
    public final zzdf a = new zzdf();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Executor b() {
        return executor;
    }
}
