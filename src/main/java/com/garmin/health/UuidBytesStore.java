/*
 * Stores and returns a byte array paired with a UUID, keyed by the DeviceInfo passed to each call.
 */
package com.garmin.health;

import java.util.UUID;

/**
 * Interface used for implementing a bytes and UUID pair store mechanism.
 */
public interface UuidBytesStore {
	void setBytesAndUuid(
			DeviceInfo deviceInfo,
			kotlin.Pair<byte[], UUID> bytesAndUuid
	);
	public kotlin.Pair<byte[], UUID> getBytesAndUuid(DeviceInfo deviceInfo);
}
