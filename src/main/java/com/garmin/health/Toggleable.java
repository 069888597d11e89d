/*
 * Declares a single query for whether the implementer is enabled.
 */
package com.garmin.health;

public interface Toggleable {

    boolean isEnabled();
}
