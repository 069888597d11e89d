/*
 * Dispatches on a selector with an Object target. For 0, the target is taken as an
 * HsaLoggingController and passed with an HSAGenericResponse to actigraphyGetPair. Otherwise the
 * target is taken as a DataSource and passed with an HSAFitLogConfigResponse to
 * fitLogConfigStatus.
 */
package com.garmin.health.customlog;

import com.garmin.proto.generated.GDIHSAData;

public final class ResponseFunction implements com.google.common.base.Function {
    public final int selector;
    public final Object target;

    public ResponseFunction(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return ((HsaLoggingController) this.target).parseActigraphyGet((GDIHSAData.HSAGenericResponse) obj);
            default:
                // This calls fitLogConfigStatus, a different method from the
                // fitLogConfigStatusHandler that ConfigResponseFunction uses for the same target
                // and response types.
                return HsaLoggingController.toLoggingStatus((DataSource) this.target, (GDIHSAData.HSAFitLogConfigResponse) obj);
        }
    }
}
