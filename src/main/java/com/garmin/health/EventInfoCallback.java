package com.garmin.health;

/**
 * A callback interface for receiving events
 */
public interface EventInfoCallback {
	/**
	 * A callback handler for events
	 * @param event Info specific to the event
	 */
	public void onEvent(EventInfo event);
}
