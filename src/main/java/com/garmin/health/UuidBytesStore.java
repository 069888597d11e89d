/*
 * Stores and returns a byte array paired with a UUID, keyed by the DeviceInfo passed to each call.
 */
package com.garmin.health;

import java.util.UUID;

import kotlin.Pair;

/**
 * Interface used for implementing a bytes and UUID pair store mechanism.
 */
public interface UuidBytesStore {
	void setBytesAndUuid(
			DeviceInfo deviceInfo,
			Pair<byte[], UUID> bytesAndUuid
	);
	public Pair<byte[], UUID> getBytesAndUuid(DeviceInfo deviceInfo);
}
