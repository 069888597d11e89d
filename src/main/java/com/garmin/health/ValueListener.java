/*
 * Receives a named float value with a boolean flag through one method.
 */
package com.garmin.health;

public interface ValueListener {
    void accept(String name, boolean flag, float value);
}
