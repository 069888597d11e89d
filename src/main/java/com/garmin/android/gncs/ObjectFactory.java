/*
 * Supplies a new GNCSNotificationManager, on each get call.
 */
package com.garmin.android.gncs;

import com.garmin.health.InstanceProvider;

public final class ObjectFactory implements InstanceProvider {
    @Override
    public final Object get() {
        return new GNCSNotificationManager();
    }
}
