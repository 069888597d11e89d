package com.garmin.health.customlog;

import com.garmin.proto.generated.GDIHSAData;

import java.lang.reflect.Type;

/**
 * Dispatches on a selector with an enum target. Selectors 0 and 1 treat the target as a DataSource
 * and pass it with an HSAGenericResponse to setLoggingStateStatus or getLoggingStateStatus. Any
 * other selector calls b on the target with the input as a Type.
 */
public final class EnumResponseFunction implements com.google.common.base.Function {
    public final int selector;
    public final Enum target;

    public EnumResponseFunction(Enum enumR, int i) {
        this.selector = i;
        this.target = enumR;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.selector;
        Enum enumR = this.target;
        switch (i) {
            case 0:
                return HsaLoggingController.setLoggingStateResponse((DataSource) enumR, (GDIHSAData.HSAGenericResponse) obj);
            case 1:
                return HsaLoggingController.getLoggingStateResponse((DataSource) enumR, (GDIHSAData.HSAGenericResponse) obj);
            default:
                // For this branch the target must be an enum constant that is also a
                // com.google.common.reflect.k_2.d_2; otherwise the cast throws.
                return ((com.google.common.reflect.k_2.d_2) enumR).b((Type) obj);
        }
    }
}
