/*
 * Names the profiles that HealthApi lists to tag an API's flavors.
 */
package com.garmin.health.utilities;

public enum FlavorProfile {
    STREAMING,
    SYNCING,
    QUALCOMM,
    CORE
}
