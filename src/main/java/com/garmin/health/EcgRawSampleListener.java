/*
 * Callback that receives a single EcgRawSampleMessage through onResult.
 */
package com.garmin.health;

public interface EcgRawSampleListener {

    void onResult(EcgRawSampleMessage message);

}
