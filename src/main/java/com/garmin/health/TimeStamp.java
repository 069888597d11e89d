/*
 * A point in time in milliseconds since the epoch that can be set again after creation; RemoteConfig
 * records when a fetch was made with it.
 */
package com.garmin.health;

public class TimeStamp {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
