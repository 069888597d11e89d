/*
 * The SDK library's build constants, which InitArgs looks up by name (BUILD_TYPE for
 * isDebugBuild, SDK_VERSION for getSdkVersion, FLAVOR_partner for isInternalBuild): this build is a
 * release build of version 1.0.0, of the external (not INTERNAL) partner flavor.
 */
package com.garmin.health;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String SDK_VERSION = "1.0.0";
    public static final String FLAVOR_partner = "EXTERNAL";
}
