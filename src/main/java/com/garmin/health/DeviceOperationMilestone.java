/*
 * Milestones of a device operation (pairing, setup wizard, sync) as session listeners and the
 * device's RecordListener receive them.
 */
package com.garmin.health;

public enum DeviceOperationMilestone {
    STARTED,
    FINISHED_WITH_SUCCESS,
    FINISHED_WITH_FAILURE,
    SKIPPED
}
