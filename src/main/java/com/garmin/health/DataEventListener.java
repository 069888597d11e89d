/*
 * Single-method callback that receives a DataEvent.
 */
package com.garmin.health;

public interface DataEventListener {

    void onData(DataEvent dataEvent);
}
