/*
 * Adapts one of two follow-up steps to a single-argument interface. Kind 0 notifies listeners
 * after an unpair task finishes. Any other kind passes the raw result to the captured target, a
 * Function1.
 */
package com.garmin.health;

public final class KindTransformStepFunction implements com.google.common.base.Function {
    public final int kind;
    public final Object target;

    public KindTransformStepFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractDeviceUnpairTask.afterDelete((AbstractDeviceUnpairTask) this.target, (Void) obj);
            default:
                return ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
        }
    }
}
