/*
 * apply casts its input to Pair and returns the result of
 * HsaLoggingController.actigraphySetCallback.
 */
package com.garmin.health.customlog;

import android.util.Pair;

public final class PairFunction implements F2.b_2 {
    @Override
    public final Object apply(Object obj) {
        return HsaLoggingController.actigraphySetCallback((Pair) obj);
    }
}
