/*
 * The device started its own authentication on a connection that needed none because the phone is
 * already bonded with it. Opening the device fails with it, and the subscriber then restarts the
 * connection.
 */
package com.garmin.health

class BondedAuthException(message: String) : ChainedException(message)
