/*
 * Callbacks for sessions being added or removed and for a time range that has been synced.
 */
package com.garmin.health;

public interface SyncSessionListener {
   void onSessionAdded(AdHocTransferException session);

   void onSessionRemoved(AdHocTransferException session);

   void onRangeSynced(long start, long end);
}
