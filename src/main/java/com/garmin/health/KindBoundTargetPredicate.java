/*
 * Tests its input against a captured object. Kind 0 asks the device manager whether a String
 * address is registered, and kind 1 passes the captured target and the input to
 * ConnectDownloadAgent.testPredicate. Other kinds match an EventMesg against the captured LapMesg.
 */
package com.garmin.health;

import java.util.function.Predicate;

public final class KindBoundTargetPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public KindBoundTargetPredicate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((AbstractDeviceManagerDelegate) this.target).isAddressRegistered((String) obj);
            case 1:
                return ConnectDownloadAgent.testPredicate((k5.l_2) this.target, obj);
            default:
                return EventFilters.matchesEvent((LapMesg) this.target, (EventMesg) obj);
        }
    }
}
