/*
 * Enumerates Android application package names, with ALL carrying an empty string. getAll returns
 * a list that is built once from values() when the enum class initializes, so repeated calls
 * return the same object.
 */
package com.garmin.health;

public enum GarminAppPackage {
    GCM("com.garmin.android.apps.connectmobile"),
    GOLF("com.garmin.android.apps.golf"),
    DIVE("com.garmin.android.apps.dive"),
    SAMPLE("com.garmin.coresample"),
    /**
     * Package with an empty name
     */
    ALL("");

    private static final kotlin.enums.EnumEntries<GarminAppPackage> VALUES = kotlin.enums.EnumEntriesKt.enumEntries(GarminAppPackage.values());
    /**
     * Set once per constant in the constructor and never changed.
     */
    private final String packageName;

    /**
     * Construct with underlying package name.
     *
     * @param packageName the package name
     */
    GarminAppPackage(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Use this method to get a cached list of all enum values.
     *
     * @return a list of all possible enum values
     */
    public static kotlin.enums.EnumEntries<GarminAppPackage> getAll() {
        return VALUES;
    }

    /**
     * Get the underlying package name
     *
     * @return the package string
     */
    public final String getPackageName() {
        return packageName;
    }
}
