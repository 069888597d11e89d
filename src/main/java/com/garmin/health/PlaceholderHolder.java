/*
 * Declares an empty final class that holds no state and no behavior.
 */
package com.garmin.health;

public final class PlaceholderHolder {
}
