/*
 * Returns the result of GarminDeviceScanManager.Companion.createScanner each time get is called.
 */
package com.garmin.health;

import java.util.function.Supplier;

public final class SupplierOfDefault implements Supplier {
    public SupplierOfDefault() {
    }

    @Override
    public final Object get() {
        return GarminDeviceScanManager.Companion.createScanner();
    }
}
