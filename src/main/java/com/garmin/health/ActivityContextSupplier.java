package com.garmin.health;

import android.content.Context;

/**
 * Interface to expose the Activity context to the SDK.
 */
public interface ActivityContextSupplier {
    /**
     * Obtain the Activity context from the partner app when the Health SDK requires it.
     *
     * @return The resulting Activity context, or null if the context is unavailable.
     */
    Context retrieveActivityContext();
}
