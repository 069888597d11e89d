/*
 * apply casts its input to Pair and returns the result of
 * HsaLoggingController.actigraphySetCallback.
 */
package com.garmin.health.customlog;

import android.util.Pair;

public final class PairFunction implements com.google.common.base.Function {
    @Override
    public final Object apply(Object obj) {
        return HsaLoggingController.actigraphySetCallback((Pair) obj);
    }
}
