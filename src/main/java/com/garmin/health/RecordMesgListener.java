/*
 * Single-method listener that receives each RecordMesg through onRecordMesg.
 */
package com.garmin.health;

public interface RecordMesgListener {
  void onRecordMesg(RecordMesg message);
}
