/*
 * Tells whether a message or a message definition uses only the features that a FIT protocol
 * version allows (MessageValidator checks those of version 1.0).
 */
package com.garmin.health;

public interface FeatureChecker {
    boolean isValid(MessageDefinition definition);

    boolean isValid(Mesg mesg);
}
