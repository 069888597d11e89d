/*
 * What a DeviceRecord's start or stop event belongs to. EventDispatcher pairs a stop with the open
 * starts of the same header, compared by identity.
 */
package com.garmin.health;

public interface Header {
}
