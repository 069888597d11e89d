/*
 * Callback that receives one AfeSampleMessage per onResult call.
 */
package com.garmin.health;

public interface AfeSampleListener {
	void onResult(AfeSampleMessage result);
}
