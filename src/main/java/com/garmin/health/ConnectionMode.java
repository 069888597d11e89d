/*
 * Maps the connection modes to the short codes 0, 1, 2 and 255. fromValue scans every constant for
 * a matching code, so fromValue((short) 1) gives WORKOUTS_ONLY, an unlisted code such as 7 gives
 * INVALID, and a null argument throws NullPointerException when unboxed.
 */
package com.garmin.health;

/**
 * Connection modes.
 */
public enum ConnectionMode
{
 OFF((short) 0),
 WORKOUTS_ONLY((short) 1),
 ALWAYS((short) 2),
 /**
  * Represents an invalid connection mode.
  */
 INVALID((short) 255);

 protected short value;

 public static ConnectionMode fromValue(Short value)
 {
	 for (ConnectionMode connectionMode : ConnectionMode.values())
	 {
		 if (value == connectionMode.value)
		 {
			 return connectionMode;
		 }
	 }
	 return INVALID;
 }

 public static String getName(ConnectionMode connectionMode)
 {
	 return connectionMode.name();
 }
 private ConnectionMode(short val)
 {
	 this.value = val;
 }

 public short getValue()
 {
	 return this.value;
 }
}
