/*
 * Static entry point for companion mode. initialize starts asynchronous setup with InitArgs built
 * for CompanionMode.COMPANION and returns a ListenableFuture holding the Boolean outcome. The version comes
 * from InitArgs, and the name is the mode's name in lower case.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.health.internal.InitArgs;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Locale;

public final class GarminHealth extends AbstractGarminHealth {
    /**
     * The private constructor means the class is reached only through its static methods.
     */
    private GarminHealth() {
    }

    public static ListenableFuture<Boolean> initialize(Context context, String str) {
        return AbstractGarminHealth.initializeAsync(context, str, InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION));
    }

    public static String getSDKVersion() {
        return InitArgs.getSdkVersion();
    }

    public static String getSDKName() {
        // Locale.ROOT gives the same lower-case name under every device locale.
        return CompanionMode.COMPANION.name().toLowerCase(Locale.ROOT);
    }
}
