package com.garmin.health;

/**
 * Notifies a result.
 */
public interface ResultListener6 {

     /**
      * Invoked when a result is returned.
      *
      * @param result the returned result.
      */
     void onResult(LookupResult result);
}
