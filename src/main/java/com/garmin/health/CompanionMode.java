/*
 * Two operating modes, standard and companion, with no data attached.
 */
package com.garmin.health;

public enum CompanionMode {
    STANDARD,
    COMPANION
}
