/*
 * HealthInitializer that checks the license during construction and builds the ControlCenter in
 * create. If the check fails, the constructor throws before any ControlCenter can be made.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseValidator;

import java.util.function.Supplier;

public class GarminHealthInitializer implements HealthInitializer {
    private GarminHealthInitializer(Context context, String str) throws GarminHealthInitializationException {
        validateLicense(context, str);
    }

    @Override
    public ControlCenter create(Context context, Supplier<Context> supplier, InitArgs initArgs) throws GarminHealthInitializationException {
        return ControlCenter.initialize(context, supplier, initArgs);
    }

    private void validateLicense(Context context, String str) throws GarminHealthInitializationException {
        // Only a result of 0 passes. A positive code becomes a GarminHealthInitializationException
        // that names the code and the package name; a negative code raises AssertionError.
        int verify = LicenseValidator.getInstance().verify(str, context.getPackageName());
        if (verify > 0) {
            throw new GarminHealthInitializationException("Failed to initialize Garmin Health because of invalid license: " + verify + " (BundleId: " + context.getPackageName() + ")");
        } else if (verify < 0) {
            throw new AssertionError("Failed to initialize Garmin Health: " + verify);
        }
    }
}
