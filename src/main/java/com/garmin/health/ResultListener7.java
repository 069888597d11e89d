/*
 * Callback that receives a single EcgRawSampleMessage through onResult.
 */
package com.garmin.health;

public interface ResultListener7 {

    void onResult(EcgRawSampleMessage message);

}
