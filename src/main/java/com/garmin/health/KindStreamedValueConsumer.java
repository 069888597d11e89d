/*
 * Consumes streamed values and routes them by kind to one of six receivers. Progress goes to a
 * service callback and logging status to a captured handler. FIT messages go to an event
 * dispatcher or a broadcaster, USB progress to a receiver, and stored records to sync callbacks.
 */
package com.garmin.health;

import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.database.dtos.FitMessageRecord;

import java.util.function.Consumer;

public final class KindStreamedValueConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public KindStreamedValueConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The progress value stays a boxed Integer, so a null reaches reportProgress
                // unchanged instead of failing here.
                AbstractGarminHealthService.ServiceStub.reportProgress((ICallback) this.target, (Integer) obj);
                return;
            case 1:
                LoggingDevice.notifyLoggingStatusOn((kotlin.jvm.functions.Function1) this.target, (LegacyLoggingStatus) obj);
                return;
            case 2:
                EventDispatcher2.dispatch((EventDispatcher2) this.target, (Mesg) obj);
                return;
            case 3:
                MesgBroadcaster.sendTo((MesgBroadcaster) this.target, (Mesg) obj);
                return;
            case 4:
                UsbSyncSession.updateUsbProgress((UsbProgressReceiver) this.target, (Integer) obj);
                return;
            default:
                ((SyncService.FitSyncCallbacks) this.target).onRecord((FitMessageRecord) obj);
                return;
        }
    }
}
