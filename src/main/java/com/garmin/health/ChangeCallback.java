package com.garmin.health;

/**
 * Callback that receives a {@link PrrEventData}.
 */

public interface ChangeCallback {
	void onChanged(PrrEventData event);
}
