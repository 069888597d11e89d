/*
 * Declares a package-private factory that builds a ControlCenter from a Context, a Context
 * supplier and InitArgs, and may throw GarminHealthInitializationException.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.health.internal.InitArgs;

import java.util.function.Supplier;

@KeepOriginalName
interface HealthInitializer {
    ControlCenter create(Context context, Supplier<Context> supplier, InitArgs initArgs) throws GarminHealthInitializationException;
}
