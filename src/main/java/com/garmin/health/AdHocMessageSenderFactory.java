/*
 * Builds a MessageSender for a given fitPath through one factory method.
 */
package com.garmin.health;

public interface AdHocMessageSenderFactory {

    /**
     * Create a message sender.
     * @return A message sender.
     */
    MessageSender create(String fitPath);
}
