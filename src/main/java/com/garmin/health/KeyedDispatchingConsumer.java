/*
 * Routes one Consumer callback to one of two handlers by kind. Kind 0 forwards a logging status
 * together with the captured String key and downstream Consumer. Every other kind passes the
 * captured AtomicInteger and payload along with the received sink.
 */
package com.garmin.health;

import com.garmin.health.customlog.LegacyLoggingStatus;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class KeyedDispatchingConsumer implements Consumer {
    public final int kind;
    public final Serializable key;
    public final Object target;

    public KeyedDispatchingConsumer(Serializable serializable, Object obj, int kind) {
        this.kind = kind;
        this.key = serializable;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // What key and target mean changes with kind, so each constructor call must pair them
        // correctly. A mismatch only shows up here, as a ClassCastException.
        switch (this.kind) {
            case 0:
                LegacyLoggingStatus legacyLoggingStatus = (LegacyLoggingStatus) obj;
                AbstractDeviceManagerDelegate.forwardLoggingStatus((String) this.key, (Consumer) this.target, legacyLoggingStatus);
                break;
            default:
                FitMesgListener eventPayload = (FitMesgListener) this.target;
                SegmentSink segmentSink = (SegmentSink) obj;
                MemoGlobEncoder.startMemoGlob((AtomicInteger) this.key, eventPayload, segmentSink);
                break;
        }
    }
}
