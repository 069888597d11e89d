package com.garmin.health;

/**
 * Marker interface without members.
 */
public interface ConfigMarker {


}
