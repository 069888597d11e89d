package com.garmin.health;

/**
 * A collection of device management channel operations.
 */
public interface DataChannel {

    /**
     * Get the status of the device management channel.
     */
    OptionalHexValue getStatus();

    /**
     * Sends a message over the data channel; the response bytes are delivered through the continuation.
     */
    Object sendRequest(SendMessageTask task, kotlin.coroutines.Continuation<? super byte[]> continuation);

    /**
     * Writes data over the device management channel
     *
     * @param sequenceNumber Sequence value of the transmission.
     * @param port           Port where data is being sent
     * @param status         Status of the transmission.
     * @param data           Bytes of data to be sent.
     * @return whether the data was sent
     */
    boolean send(OptionalHexValue sequenceNumber, int port, AckStatus status, byte[] data);

    /**
     * Close the data channel.
     */
    void close();
}
