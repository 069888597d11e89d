/*
 * Callback that receives one AfeSampleMessage per onResult call.
 */
package com.garmin.health;

public interface ResultListener14 {
	void onResult(AfeSampleMessage result);
}
