/*
 * Supplies a value derived from a captured Context, using one of two handlers chosen by index 0 or
 * by any other value.
 */
package com.garmin.health;

import android.content.Context;

import java.util.function.Supplier;

/**
 * Supplier that dispatches to one of two static handlers, selected by index, passing the captured
 * context.
 */
public final class ContextSupplier implements Supplier {

    public final Context context;
    public final int index;

    public ContextSupplier(Context instance, int indexSignal) {
        this.index = indexSignal;
        this.context = instance;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                // Index 0 requires the captured context to be an AbstractGarminHealthService, or
                // get throws ClassCastException.
                return AbstractGarminHealthService.contextOf((AbstractGarminHealthService) context);

            default:
                // Any other index passes the context as is to
                // CompanionDeviceUtil.getCompanionContext.
                return CompanionDeviceUtil.getCompanionContext(context);
        }
    }
}
