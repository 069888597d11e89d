/*
 * Callback interface that receives one BikeLightMesg per onMessage call.
 */
package com.garmin.health;

public interface BikeLightMesgListener {

    void onMessage(BikeLightMesg bikeLightMesg);
}
