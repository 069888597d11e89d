/*
 * Routes a Pair by selector: 0 goes to HsaLoggingController.accelerometerSetCallback, and any
 * other value goes to accelerometerGetCallback.
 */
package com.garmin.health.customlog;

import android.util.Pair;

public final class SwitchPairHandler implements com.google.common.base.Function {
    public final int selector;

    public SwitchPairHandler(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.selector;
        // The cast happens before the switch, so a non-Pair input fails for every selector.
        Pair pair = (Pair) obj;
        switch (i) {
            case 0:
                return HsaLoggingController.accelerometerSetCallback(pair);
            default:
                return HsaLoggingController.accelerometerGetCallback(pair);
        }
    }
}
