/*
 * Chooses its behavior in apply by selector: 0 passes a Pair to
 * HsaLoggingController.zeroCrossingSetCallback, and any other value returns a Constructor's
 * parameter types as a list.
 */
package com.garmin.health.customlog;

import android.util.Pair;

import java.lang.reflect.Constructor;
import java.util.Arrays;

public final class PairOrConstructorFunction implements com.google.common.base.Function {
    public final int selector;

    public PairOrConstructorFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return HsaLoggingController.zeroCrossingSetCallback((Pair) obj);
            default:
                // Arrays.asList gives a fixed-size list backed by the parameter-types array.
                return Arrays.asList(((Constructor) obj).getParameterTypes());
        }
    }
}
