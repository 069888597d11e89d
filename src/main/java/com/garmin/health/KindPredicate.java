/*
 * Supplies nine message filters usable with Stream.filter. Each kind tests a different decoded
 * message type through a static check in EventDispatcher2 or EventFilters.
 */
package com.garmin.health;

import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;

    public KindPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // The element type must match the kind, for example a RecordMesg with kind 3 or 6. Passing
        // a RecordMesg to kind 0 throws a ClassCastException instead of returning false.
        switch (this.kind) {
            case 0:
                return EventDispatcher2.isSportMesgEvent((SportMesg) obj);
            case 1:
                return EventDispatcher2.isDeviceInfoEvent((DeviceInfoMessage) obj);
            case 2:
                return EventFilters.isSportEvent((EventMesg) obj);
            case 3:
                return EventFilters.isRecordEvent((RecordMesg) obj);
            case 4:
                return EventFilters.isActivityEvent((ActivityMesg) obj);
            case 5:
                return EventFilters.isDeviceInfoType((DeviceInfoMessage) obj);
            case 6:
                return EventFilters.isRecordType((RecordMesg) obj);
            case 7:
                return EventFilters.isFitMessage((Mesg) obj);
            default:
                return EventFilters.isDeviceMessage((DecodedRecordMesg) obj);
        }
    }
}
