/*
 * The target's expected type depends on the selector. For 0 it is a DataSource, which goes with an
 * HSAFitLogConfigResponse to fitLogConfigStatusHandler. Otherwise it is an HsaLoggingController,
 * which goes with an HSAGenericResponse to zeroCrossingSetPair.
 */
package com.garmin.health.customlog;

import com.garmin.proto.generated.GDIHSAData;

public final class ConfigResponseFunction implements com.google.common.base.Function {
    public final int selector;
    /**
     * The target is held as Object, so a target that does not match the selector fails only when
     * apply runs, not at construction.
     */
    public final Object target;

    public ConfigResponseFunction(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return HsaLoggingController.switchFitLogConfigStatus((DataSource) this.target, (GDIHSAData.HSAFitLogConfigResponse) obj);
            default:
                return ((HsaLoggingController) this.target).parseZeroCrossingSet((GDIHSAData.HSAGenericResponse) obj);
        }
    }
}
