/*
 * Lets any listener source be used as a Supplier: get() simply returns whatever listeners()
 * returns.
 */
package com.garmin.health;

import com.garmin.health.sync.SyncListener;

import java.util.Set;
import java.util.function.Supplier;

public interface SyncListenerSupplier extends Supplier<Set<SyncListener>> {

    @Override
    default Set<SyncListener> get() {
        return listeners();
    }

    Set<SyncListener> listeners();
}
