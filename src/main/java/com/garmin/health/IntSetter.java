/*
 * Receiver for two separately set int values, a primary and a secondary.
 */
package com.garmin.health;

public interface IntSetter {
	void setPrimary(int value);

	void setSecondary(int value);
}
