package com.garmin.health;

/**
 *  Callback interface receiving update notifications
 */
public interface Callback4 {

    /**
     * @param mesg received message
     */
    public void onEvent(PowerGuidanceMesg mesg);
}
