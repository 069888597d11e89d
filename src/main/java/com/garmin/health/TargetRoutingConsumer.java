/*
 * Consumer that binds a target and a case index and routes each accepted value, together with the
 * target, to one handler. The handlers register a data source, send a Boolean result to a
 * callback, forward a legacy logging status, dispatch an event payload for a FIT message, or
 * report USB sync progress.
 */
package com.garmin.health;

import com.garmin.health.customlog.LegacyLoggingStatus;

import java.util.function.Consumer;

public final class TargetRoutingConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TargetRoutingConsumer(Object obj, int i) {
        caseIndex = i;
        target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (caseIndex) {
            case 0:
                ((ConnectionStackInitializer) target).registerSource((DeviceHandlerFactory) obj);
                return;
            case 1:
                AbstractGarminHealthService.ServiceStub.sendBooleanResult((ICallback) target, (Boolean) obj);
                return;
            case 2:
                LoggingDevice.forwardLegacyStatus((DeviceOps.Callback) target, (LegacyLoggingStatus) obj);
                return;
            case 3:
                MesgBroadcaster.dispatchTo((Mesg) target, (FitMesgListener) obj);
                return;
            // Every index above 3 lands here, so the target must be a UsbSyncProgress and the
            // value an Integer.
            default:
                UsbSyncSession.reportProgress((UsbSyncProgress) target, (Integer) obj);
                return;
        }
    }
}
