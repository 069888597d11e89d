/*
 * Adapts CompanionDeviceStub.booleanToIntStatic so it can be passed wherever a
 * ToIntFunction<Boolean> is expected.
 */
package com.garmin.health.service;

import java.util.function.ToIntFunction;

public final class BooleanToIntMapper implements ToIntFunction<Boolean> {
    @Override
    public final int applyAsInt(Boolean boolean_) { return AbstractServiceDeviceManager.CompanionDeviceStub.booleanToIntStatic(boolean_); }
}
