/*
 * Invalid-value constants of the FIT base types that the SDK's classes name.
 */
package com.garmin.health;

public final class Constants {
    /** The uint32 invalid value, which a date time field holds when it is unset. */
    public static final long INVALID_DATE_TIME = 0xFFFFFFFFL;

    private Constants() {
    }
}
