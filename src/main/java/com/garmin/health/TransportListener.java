/*
 * Observer of transport events: connection, errors, and packets received or sent on a channel,
 * each either with an AckStatus or raw.
 */
package com.garmin.health;

/**
 * Implement this to observe transport level events.
 * 
 */
public interface TransportListener
{
    void onConnect();
    void onPacket(Integer context, int channel, AckStatus status, byte[] data);
    void onRawPacket(Integer context, int channel, byte[] data);
    void onError(String message);
    void onSendPacket(Integer context, int channel, AckStatus status, byte[] data);
    void onSendRawPacket(Integer context, int channel, byte[] data);
}
