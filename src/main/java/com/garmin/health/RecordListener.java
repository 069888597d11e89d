package com.garmin.health;

/**
 * Listens to {@link Record} event(s).
 */
public interface RecordListener {
    /**
     * A record has arrived
     *
     * @param record the record that was received.
     */
    void onRecord(Record record);

}
