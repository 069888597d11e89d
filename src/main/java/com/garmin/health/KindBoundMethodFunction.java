/*
 * Maps its input through a method that uses the captured object. Kind 0 fetches data sources for a
 * String, and kind 1 converts a license type to a logging type. Other kinds update the service's
 * client id for a Long.
 */
package com.garmin.health;

import com.garmin.health.licensing.LicenseProto;

import java.util.function.Function;

public final class KindBoundMethodFunction implements Function {
    public final int kind;
    public final Object target;

    public KindBoundMethodFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((AbstractDeviceManagerDelegate) this.target).getDataSources((String) obj);
            case 1:
                return ((LoggingSourceMapper) this.target).licenseToLoggingType((LicenseProto.LicenseType) obj);
            default:
                // Unboxing a null Long throws a NullPointerException at longValue, before the
                // client-id update is called.
                return AbstractGarminHealthService.updateClientIdFor((AbstractGarminHealthService) this.target, ((Long) obj).longValue());
        }
    }
}
