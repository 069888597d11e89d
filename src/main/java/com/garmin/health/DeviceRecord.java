package com.garmin.health;

public interface DeviceRecord {
    EventType2 getPayload();

    Header getHeader();

    void setHeader(Header header);

    void setTimestamp(DateTime timestamp);

    void setPayload(EventType2 payload);

    void setIndex(Short index);

    Short getIndex();

    DateTime getTimestamp();
}
