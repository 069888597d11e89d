package com.garmin.health.customlog;

import com.garmin.proto.generated.GDIHSAData;

import java.lang.reflect.Type;

/**
 * Dispatches on a selector with an enum target. Selectors 0 and 1 treat the target as a DataSource
 * and pass it with an HSAGenericResponse to setLoggingStateStatus or getLoggingStateStatus. Any
 * other selector gives the type name of the input, a Type, as Guava's Types.JavaVersion.typeName
 * does on this Java version (the target, that enum constant, is package-private to Guava).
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
                // For this branch the target is Guava's Types.JavaVersion constant, whose typeName
                // is Type.getTypeName from Java 8 on.
                return ((Type) obj).getTypeName();
        }
    }
}
