/*
 * Final class with no fields, constructors declared or methods.
 */
package com.garmin.health;

public final class EmptyHolder {
}
