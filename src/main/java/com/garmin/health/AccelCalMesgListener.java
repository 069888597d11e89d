/*
 * Single-method callback that is handed an IndexedAccelCalMessage through onMesg.
 */
package com.garmin.health;

public interface AccelCalMesgListener {
   void onMesg(IndexedAccelCalMessage mesg);
}
