/*
 * Exposes a timestamp, a string key and a two-argument callback of entries.
 */
package com.garmin.health;

public interface DiscoveryRule {

    long getTimestamp();

    String getKey();

    kotlin.jvm.functions.Function1<BluetoothDeviceInfo, MatchOutcome> getEntries();

}
