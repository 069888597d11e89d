/*
 * Single-method listener that receives each DecodedRecordMesg through onMesg.
 */
package com.garmin.health;

public interface RecordTimestampListener {
  void onMesg(DecodedRecordMesg message);
}
