/*
 * Chooses its behavior in apply by selector: 0 sends a Pair to actigraphyGetCallback, 1 sends a
 * Pair to zeroCrossingGetCallback, and any other value reports whether a List contains
 * Throwable.class.
 */
package com.garmin.health.customlog;

import android.util.Pair;

import java.util.List;

public final class SwitchPairFunction implements com.google.common.base.Function {
    public final int selector;

    public SwitchPairFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return HsaLoggingController.actigraphyGetCallback((Pair) obj);
            case 1:
                return HsaLoggingController.zeroCrossingGetCallback((Pair) obj);
            default:
                // contains uses Class.equals, so only Throwable.class itself matches, not a
                // subclass such as Exception.class.
                return Boolean.valueOf(((List) obj).contains(Throwable.class));
        }
    }
}
