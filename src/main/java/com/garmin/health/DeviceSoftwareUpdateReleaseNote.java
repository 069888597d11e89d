/*
 * One release note of a device software update, as the updates server lists it under
 * "releaseNotes"; DeviceSoftwareUpdate holds the list and nothing reads a note's fields.
 */
package com.garmin.health;

public class DeviceSoftwareUpdateReleaseNote {
}
