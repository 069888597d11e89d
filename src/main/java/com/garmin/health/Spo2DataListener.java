/*
 * Receives each logged SpO2 message that a FIT file holds.
 */
package com.garmin.health;

public interface Spo2DataListener {
    void parseSpo2Data(Spo2DataMesg mesg);
}
