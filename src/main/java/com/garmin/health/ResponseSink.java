/*
 * Where the notification message manager sends its answers to a subscribed client (a device,
 * named by its client id): data source responses and notification source events.
 */
package com.garmin.health;

public interface ResponseSink {
    void send(byte[] payload, String clientId);

    void sendNotificationSource(byte[] payload, String clientId);
}
