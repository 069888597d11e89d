/*
 * Adapts an Integer formatting step to java.util.function.Function; an input that is not an
 * Integer fails at the cast.
 */
package com.garmin.health;

import java.util.function.Function;

public final class IntegerFunction implements Function {
    public IntegerFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return AbstractDeviceManagerDelegate.formatInteger((Integer) obj);
    }
}
