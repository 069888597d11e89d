package com.garmin.health;

/**
 *  Callback interface receiving update notifications
 */
public interface PowerGuidanceMesgListener {

    /**
     * @param mesg received message
     */
    public void onEvent(PowerGuidanceMesg mesg);
}
