/*
 * How often a reminder is given, as SettingsParser reads it from a setting's text; REMOTE is the
 * custom frequency and INVALID any text it does not know.
 */
package com.garmin.health;

public enum ReminderFrequency {
    FREQUENT,
    NEVER,
    ONCE_A_DAY,
    OCCASIONALLY,
    REMOTE,
    INVALID
}
