package com.garmin.health;

/**
 * Listens to {@link DeviceOperationMilestone} event(s).
 */
public interface RecordListener {
    /**
     * A record has arrived
     *
     * @param record the record that was received.
     */
    void onRecord(DeviceOperationMilestone record);

}
