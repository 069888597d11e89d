/*
 * Supplies a new GNCSNotificationManager, on each get call.
 */
package com.garmin.android.gncs;

import com.garmin.health.ValueSupplier2;

public final class ObjectFactory implements ValueSupplier2 {
    @Override
    public final Object get() {
        return new GNCSNotificationManager();
    }
}
