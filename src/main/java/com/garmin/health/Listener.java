/*
 * Single-method callback through which an Message361 is delivered to the implementer.
 */
package com.garmin.health;

public interface Listener {
    
	void onEvent(Message361 evt);
}
