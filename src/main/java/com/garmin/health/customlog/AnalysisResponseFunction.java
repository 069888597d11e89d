/*
 * Binds an HsaLoggingController and a selector. apply passes the owner and an HSAGenericResponse
 * to accelerometerGetPair when the selector is 0, and to zeroCrossingGetPair otherwise.
 */
package com.garmin.health.customlog;

import com.garmin.proto.generated.GDIHSAData;

public final class AnalysisResponseFunction implements com.google.common.base.Function {
    public final int selector;
    /**
     * The owner is fixed at construction and passed as the first argument on every call.
     */
    public final HsaLoggingController owner;

    public AnalysisResponseFunction(HsaLoggingController hsaLoggingController, int i) {
        this.selector = i;
        this.owner = hsaLoggingController;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                // Any input that is not an HSAGenericResponse throws ClassCastException in either
                // branch.
                return this.owner.parseAccelerometerGet((GDIHSAData.HSAGenericResponse) obj);
            default:
                return this.owner.parseZeroCrossingGet((GDIHSAData.HSAGenericResponse) obj);
        }
    }
}
