/*
 * Stand-in for the Place of the maker's framework library (not served by any registry): a place
 * that carries its details as extras in a Bundle, which PlaceExtras reads and writes.
 */
package com.garmin.android.framework.util.location;

import android.os.Bundle;

public class Place {
    private final Bundle extras = new Bundle();

    public Bundle getExtras() {
        return extras;
    }
}
