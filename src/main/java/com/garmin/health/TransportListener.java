/*
 * Observer of transport events: the connection closing, errors, and the messages and responses
 * sent or received on it, a response with its AckStatus.
 */
package com.garmin.health;

/**
 * Implement this to observe transport level events.
 * 
 */
public interface TransportListener
{
    void onClose();
    void onResponseSent(Integer context, int channel, AckStatus status, byte[] data);
    void onMessageReceived(Integer context, int channel, byte[] data);
    void onError(String message);
    void onResponseReceived(Integer context, int channel, AckStatus status, byte[] data);
    void onMessageSent(Integer context, int channel, byte[] data);
}
