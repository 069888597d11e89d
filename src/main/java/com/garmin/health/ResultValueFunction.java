/*
 * Function that unwraps a ValueResult by returning its value().
 */
package com.garmin.health;

import java.util.function.Function;

public final class ResultValueFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((ValueResult) obj).value();
    }
}
