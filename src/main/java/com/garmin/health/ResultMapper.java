/*
 * Maps one result to another through a static helper selected by kind. Kinds 0 to 2 take a String,
 * while 3, 4 and any other kind take a GarminHealthResult.
 */
package com.garmin.health;

public final class ResultMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ResultMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object sourceResult) {
        // Case order does not matter here. Any kind outside 0 to 4 goes to the default, so a new
        // kind needs its own case before it can reach a different helper.
        switch (this.kind) {
            default: {
                return GarminHealthService.LoggingDeviceProxy.ignoreLoggingResult((GarminHealthResult)sourceResult);
            }
            case 4: {
                return AbstractGarminHealthService.DeviceProxy.forwardResult((GarminHealthResult)sourceResult);
            }
            case 3: {
                return AbstractGarminHealthService.DeviceProxy.acceptResult((GarminHealthResult)sourceResult);
            }
            case 2: {
                return AbstractGarminHealthService.logMessage((String)sourceResult);
            }
            case 1: {
                return AbstractGarminHealth.logVerboseMessage((String)sourceResult);
            }
            case 0: {
                return LogFacade.getLogger((String)sourceResult);
            }
        }
    }
}
