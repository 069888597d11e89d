/*
 * The SDK library's build constants, which InitArgs looks up by name (BUILD_TYPE for
 * isDebugBuild, SDK_VERSION for getSdkVersion): this build is a release build of version 1.0.0.
 */
package com.garmin.health;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String SDK_VERSION = "1.0.0";
}
