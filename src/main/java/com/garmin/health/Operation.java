package com.garmin.health;

import java.util.UUID;

/**
 * Represents an asynchronous operation.
 *
 */
@SuppressWarnings("unused")
public interface Operation {

    /**
     * Get the ID of the operation.
     *
     * @return the ID of the operation.
     */
    Long getId();

    /**
     * Get the priority of the operation.
     *
     * @return Priority of the operation
     */
    int getPriority();

    /**
     * Get the unique identity of the operation.
     *
     * @return uuid that uniquely identifies this operation
     */
    UUID getUuid();

    /**
     * Add a listener that receives two progress values of the operation.
     */
    void addListener(final kotlin.jvm.functions.Function2<? super Long, ? super Long, kotlin.Unit> listener);

    /**
     * Start the operation
     */
    Object start(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Poll for additional information for this operation.
     *
     * @param waitForResponseSecondsVal The time to wait for the device to respond.
     */
    Object pollAt(final int waitForResponseSecondsVal, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) throws SyncException2;

    /**
     * Attempt to cancel the operation.
     */
    void cancel();

    /**
     * Await a prior started operation.
     */
    Object await(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
