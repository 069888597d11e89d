/*
 * Supplier whose fixed case index chooses what get returns: index 0 yields
 * NotificationListenerRegistry.Holder.getInstance(), and any other index builds a new
 * ANCSMessageManager(0) on every call.
 */
package com.garmin.health;

public final class ValueSupplier implements InstanceProvider {
    public final int caseIndex;

    public ValueSupplier(int i) {
        caseIndex = i;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                return NotificationListenerRegistry.Holder.getInstance();
            default:
                return new ANCSMessageManager(0);
        }
    }
}
