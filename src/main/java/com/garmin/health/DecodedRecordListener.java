/*
 * Callback that receives a single DecodedRecordMesg through onResult.
 */
package com.garmin.health;

public interface DecodedRecordListener {
    void onResult(DecodedRecordMesg message);
}
