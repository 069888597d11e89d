/*
 * The kinds of start and stop event a DeviceRecord carries as its payload. EventDispatcher maps
 * the deprecated begin, end, consecutive and end-all kinds onto START, STOP and STOP_ALL, and
 * closes open START records on STOP, STOP_ALL, STOP_DISABLE and STOP_DISABLE_ALL.
 */
package com.garmin.health;

public enum StartStopEventType {
    START,
    STOP,
    CONSECUTIVE_DEPRECIATED,
    STOP_ALL,
    BEGIN_DEPRECIATED,
    END_DEPRECIATED,
    END_ALL_DEPRECIATED,
    STOP_DISABLE,
    STOP_DISABLE_ALL
}
