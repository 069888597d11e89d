/*
 * Answers whether a given name is supported, through one method.
 */
package com.garmin.health;

public interface SupportChecker {
    boolean isSupported(String name);
}
