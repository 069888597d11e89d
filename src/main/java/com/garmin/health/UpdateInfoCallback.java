package com.garmin.health;

/**
 * A callback interface for receiving updates
 */
public interface UpdateInfoCallback {
	/**
	 * A callback handler for update events
	 * @param update Info specific to the update
	 */
	public void onUpdate(UpdateInfo update);
}
