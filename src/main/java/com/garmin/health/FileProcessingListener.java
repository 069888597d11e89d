/*
 * Receives ContentEntry results or failures and exposes a count and a result.
 */
package com.garmin.health;

public interface FileProcessingListener {
   void onResult(ContentEntry result);

   void onFailure(ContentEntry contentEntry, Throwable throwable);

   int getCount();

   ContentEntry getResult();
}
