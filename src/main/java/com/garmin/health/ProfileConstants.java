/*
 * Marker for a profile code that is not known (see Constants).
 */
package com.garmin.health;

public final class ProfileConstants {

    private ProfileConstants() {
    }

    public static final int UNKNOWN_ID = Constants.INVALID_INT;
}
