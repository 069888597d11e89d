/*
 * Callback interface that receives one BikeLightMesg per onMessage call.
 */
package com.garmin.health;

public interface MessageListener3 {

    void onMessage(BikeLightMesg bikeLightMesg);
}
