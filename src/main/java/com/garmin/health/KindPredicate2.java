/*
 * Provides a second set of nine message filters chosen by kind. Most of them test record messages,
 * and each one calls a static check in EventDispatcher2 or EventFilters.
 */
package com.garmin.health;

import java.util.function.Predicate;

public final class KindPredicate2 implements Predicate {
    public final int kind;

    public KindPredicate2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 2, 3, 5 and 7 all take a RecordMesg but call different checks. Swapping those
        // numbers changes the filter without any compile error.
        switch (this.kind) {
            case 0:
                return EventDispatcher2.isSportMesgStart((SportMesg) obj);
            case 1:
                return EventDispatcher2.isDeviceInfoStart((DeviceInfoMessage) obj);
            case 2:
                return EventFilters.isRecordStart((RecordMesg) obj);
            case 3:
                return EventFilters.isRecordEnd((RecordMesg) obj);
            case 4:
                return EventFilters.isActivityStart((ActivityMesg) obj);
            case 5:
                return EventFilters.isRecordOther((RecordMesg) obj);
            case 6:
                return EventFilters.isDeviceInfoEnd((DeviceInfoMessage) obj);
            case 7:
                return EventFilters.isRecordFlag((RecordMesg) obj);
            default:
                return EventFilters.isFitMessageEnd((Mesg) obj);
        }
    }
}
