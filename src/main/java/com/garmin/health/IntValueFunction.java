/*
 * Maps an object to an int according to a fixed case index: 0 returns a UsbFileInfo's size,
 * and other indexes read an AtomicInteger's current value. An input of the wrong type throws
 * ClassCastException.
 */
package com.garmin.health;

import com.garmin.health.usb.UsbFileInfo;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToIntFunction;

public final class IntValueFunction implements ToIntFunction {
    public final int caseIndex;

    public IntValueFunction(int i) {
        caseIndex = i;
    }

    @Override
    public final int applyAsInt(Object obj) {
        switch (caseIndex) {
            case 0:
                return ((UsbFileInfo) obj).getSize();
            default:
                return ((AtomicInteger) obj).get();
        }
    }
}
