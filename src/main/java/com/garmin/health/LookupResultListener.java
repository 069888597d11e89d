package com.garmin.health;

/**
 * Notifies a result.
 */
public interface LookupResultListener {

     /**
      * Invoked when a result is returned.
      *
      * @param result the returned result.
      */
     void onResult(LookupResult result);
}
