/*
 * A single-method callback that receives a Result when an operation finishes.
 */
package com.garmin.health;

public interface ResultMesgListener {
	void onResult(Result result);
}
