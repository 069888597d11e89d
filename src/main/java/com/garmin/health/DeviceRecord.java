/*
 * Declares accessors for a record that holds a start/stop event payload, a header, a timestamp and
 * an index.
 */
package com.garmin.health;

public interface DeviceRecord {
    StartStopEventType getPayload();

    Header getHeader();

    void setHeader(Header header);

    void setTimestamp(DateTime timestamp);

    void setPayload(StartStopEventType payload);

    void setIndex(Short index);

    Short getIndex();

    DateTime getTimestamp();
}
