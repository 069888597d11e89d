/*
 * Declares one readiness check that implementers answer as true or false.
 */
package com.garmin.health;

public interface EnabledCheck {
    boolean isReady();
}
