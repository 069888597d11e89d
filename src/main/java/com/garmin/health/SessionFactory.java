/*
 * Creates a ProgressListener2 for a session from its info string and numeric id.
 */
package com.garmin.health;

public interface SessionFactory {
   
   ProgressListener2 create(String sessionInfo, long sessionId);
}
