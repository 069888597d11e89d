/*
 * Binds an HsaLoggingController and a selector. apply passes the owner and an HSAGenericResponse
 * to actigraphySetPair when the selector is 0, and to accelerometerSetPair otherwise.
 */
package com.garmin.health.customlog;

import com.garmin.proto.generated.GDIHSAData;

public final class GenericResponseFunction implements com.google.common.base.Function {
    public final int selector;
    /**
     * The owner is fixed at construction and passed as the first argument in both branches.
     */
    public final HsaLoggingController owner;

    public GenericResponseFunction(HsaLoggingController hsaLoggingController, int i) {
        this.selector = i;
        this.owner = hsaLoggingController;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                // Any input that is not an HSAGenericResponse throws ClassCastException in either
                // branch.
                return this.owner.parseActigraphySet((GDIHSAData.HSAGenericResponse) obj);
            default:
                return this.owner.parseAccelerometerSet((GDIHSAData.HSAGenericResponse) obj);
        }
    }
}
