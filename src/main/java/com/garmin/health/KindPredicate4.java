/*
 * Offers eight more message filters. Kind 0 checks an ActivityMesg for a workout start, kinds 1 to
 * 6 apply six distinct RecordMesg checks, and any other kind tests an EventMesg.
 */
package com.garmin.health;

import java.util.function.Predicate;

public final class KindPredicate4 implements Predicate {
    public final int kind;

    public KindPredicate4(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 1 to 6 share one input type, so a wrong kind number silently selects a different
        // record check instead of failing.
        switch (this.kind) {
            case 0:
                return EventDispatcher2.isWorkoutStart((ActivityMesg) obj);
            case 1:
                return EventFilters.isRecordAlt((RecordMesg) obj);
            case 2:
                return EventFilters.isRecordAltB((RecordMesg) obj);
            case 3:
                return EventFilters.isRecordAltC((RecordMesg) obj);
            case 4:
                return EventFilters.isRecordAltD((RecordMesg) obj);
            case 5:
                return EventFilters.isRecordAltE((RecordMesg) obj);
            case 6:
                return EventFilters.isRecordAltF((RecordMesg) obj);
            default:
                return EventFilters.isEventAlt((EventMesg) obj);
        }
    }
}
