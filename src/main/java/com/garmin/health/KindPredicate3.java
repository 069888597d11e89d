/*
 * Provides ten predicates chosen by kind. They cover logging eligibility for DeviceInfo, a workout
 * check, several record and event checks, a FIT message check, and one test over a whole List.
 */
package com.garmin.health;

import java.util.List;
import java.util.function.Predicate;

public final class KindPredicate3 implements Predicate {
    public final int kind;

    public KindPredicate3(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return LoggingSubscriber.isEligible((DeviceInfo) obj);
            case 1:
                return EventDispatcher2.isWorkoutEvent((ActivityMesg) obj);
            case 2:
                return EventFilters.isLapRecord((RecordMesg) obj);
            case 3:
                return EventFilters.isRecordSummary((RecordMesg) obj);
            case 4:
                return EventFilters.isRecordSplit((RecordMesg) obj);
            case 5:
                return EventFilters.isActivityEventMesg((EventMesg) obj);
            case 6:
                return EventFilters.isDeviceInfoTypeB((DeviceInfoMessage) obj);
            case 7:
                return EventFilters.isFitMessageStart((Mesg) obj);
            case 8:
                // Kind 8 is the only one that receives a raw List, so it judges the collection as
                // one value rather than a single message.
                return EventFilters.isMessageList((List) obj);
            // Kind 9 and every value not listed above reach the LapMesg check.
            default:
                return EventFilters.isLapMesg((LapMesg) obj);
        }
    }
}
