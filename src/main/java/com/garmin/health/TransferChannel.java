/*
 * Abstracts a transfer that can be checked for readiness and labelled. It is run as a Kotlin
 * suspending call that reports integer progress through a callback.
 */
package com.garmin.health;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface TransferChannel {

    boolean isReady();

    void setLabel(String label);

    /**
     * Suspending call; the callback receives progress updates.
     */
    Object runWithProgress(
            Function1<? super Integer, Unit> onProgressUpdate,
            Continuation<? super Unit> completion
    );
}
