/*
 * Single-method callback that is handed an AccelCalMessage2 through onMesg.
 */
package com.garmin.health;

public interface MesgListener3 {
   void onMesg(AccelCalMessage2 mesg);
}
