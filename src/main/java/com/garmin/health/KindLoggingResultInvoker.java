/*
 * Invokes one of two handlers. Kind 0 checks whether a String address is the device manager's
 * pairing address. Other kinds dispatch a LoggingResult to the captured callback through the
 * service stub.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingResult;

public final class KindLoggingResultInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public KindLoggingResultInvoker(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractDeviceManagerDelegate.isPairingAddress((AbstractDeviceManagerDelegate) this.target, (String) obj);
            default:
                return AbstractGarminHealthService.ServiceStub.dispatchLoggingResult((ICallback) this.target, (LoggingResult) obj);
        }
    }
}
