/*
 * A single-method callback that receives a Result when an operation finishes.
 */
package com.garmin.health;

public interface Callback2 {
	void onResult(Result result);
}
