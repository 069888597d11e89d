/*
 * How a device model is set up after pairing: through the full setup flow, or through the simple
 * setup that IndexSimpleSetupOperation runs.
 */
package com.garmin.health;

public enum SetupType {
    STANDARD_SETUP,
    SIMPLE_SETUP
}
