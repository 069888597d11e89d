/*
 * Callback that receives the MessageResponse to an earlier request.
 */
package com.garmin.health;

public interface ResponseCallback2 {
   void onResponse(MessageResponse messageResponse);
}
