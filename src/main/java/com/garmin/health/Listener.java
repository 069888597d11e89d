/*
 * Single-method callback through which an Event3 is delivered to the implementer.
 */
package com.garmin.health;

public interface Listener {
    
	void onEvent(Event3 evt);
}
