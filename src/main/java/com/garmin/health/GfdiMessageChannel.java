/*
 * Channel contract: a size, a suspending byte write to a destination, and paged message sending
 * with a response handler.
 */
package com.garmin.health;

public interface GfdiMessageChannel {

    int getSize();

    /**
     * Suspending call: the result is delivered to the continuation as a byte array.
     */
    Object writeBytes(int destination, byte[] newBytes, kotlin.coroutines.Continuation<? super byte[]> continuation);

    void sendMessage(int pageNo, GfdiRequestListener responseHandler);
}
