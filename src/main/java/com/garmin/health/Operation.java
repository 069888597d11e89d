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
    void addListener(final k5.p_2<? super Long, ? super Long, W4.o_2> listener);

    /**
     * Start the operation
     */
    Object start(b5.d_2<? super W4.o_2> continuation);

    /**
     * Poll for additional information for this operation.
     *
     * @param waitForResponseSecondsVal The time to wait for the device to respond.
     */
    Object pollAt(final int waitForResponseSecondsVal, b5.d_2<? super W4.o_2> continuation) throws SyncException2;

    /**
     * Attempt to cancel the operation.
     */
    void cancel();

    /**
     * Await a prior started operation.
     */
    Object await(b5.d_2<? super W4.o_2> continuation);
}
