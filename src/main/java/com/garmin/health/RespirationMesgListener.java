/*
 * Receives each logged respiration message that a FIT file holds.
 */
package com.garmin.health;

public interface RespirationMesgListener {
    void process(RespirationMesg mesg);
}
