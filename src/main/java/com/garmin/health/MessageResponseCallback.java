/*
 * Callback that receives the MessageResponse to an earlier request.
 */
package com.garmin.health;

public interface MessageResponseCallback {
   void onResponse(MessageResponse messageResponse);
}
