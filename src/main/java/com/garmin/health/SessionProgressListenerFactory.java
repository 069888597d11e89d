/*
 * Creates a SessionTransferProgressListener for a session from its info string and numeric id.
 */
package com.garmin.health;

public interface SessionProgressListenerFactory {
   
   SessionTransferProgressListener create(String sessionInfo, long sessionId);
}
