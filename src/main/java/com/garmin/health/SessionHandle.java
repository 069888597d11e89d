/*
 * A device's session as LookupService hands it out (SessionControllerFactory builds it from the
 * SessionControl and RecordListener registered under one name): switch it on or off, start and
 * stop it, give it its data, and finish the session or its record.
 */
package com.garmin.health;

public interface SessionHandle {
    void setEnabled(boolean enabled);

    void start();

    void setSessionData(String data);

    void stop();

    void finishSession();

    void finishRecord();
}
