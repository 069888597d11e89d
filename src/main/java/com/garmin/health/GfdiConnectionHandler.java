package com.garmin.health;

import java.util.Set;

/**
 * Sink for records identified by IDs.
 */
public interface GfdiConnectionHandler {

   /**
    * Processes records.
    *
    * @param deviceInfo The device info
    * @param records the records received
    */
   void process(final DeviceInfo deviceInfo, final GfdiMessageChannel records);

   /**
    * Removes a record.
    *
    * @param recordId the record id
    */
   void remove(final String recordId);

   /**
    * @return the IDs associated with this record sink
    */
   Set<Integer> getIds();

}
