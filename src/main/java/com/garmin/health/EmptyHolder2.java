/*
 * A final class with no members and no behavior of its own.
 */
package com.garmin.health;

public final class EmptyHolder2 {
}
