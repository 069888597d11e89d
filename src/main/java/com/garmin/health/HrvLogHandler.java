/*
 * Receives HeartRateVariabilityLog entries and ignores them, since both methods are empty, so any
 * behaviour comes from overriding subclasses.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.HeartRateVariabilityLog;

/**
 * Handler for {@link HeartRateVariabilityLog} entries; does nothing by default.
 */
public class HrvLogHandler {
  
   public void reset() {
   }
   
   /**
    * Handle the supplied {@link HeartRateVariabilityLog}
    * 
    * @param log 
    */
   public void handleLog(HeartRateVariabilityLog log) {
   }
}
