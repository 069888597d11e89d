/*
 * Contract for a string-keyed byte store, written through PasskeyKeySink records or byte arrays
 * and read back per key as bytes, data or header.
 */
package com.garmin.health;

public interface KeyValueStore {
  void putRecord(String key, int index, PasskeyKeySink sink);

  void putRecord(String key, PasskeyKeySink sink);

  void putBytes(String key, byte[] data);

  void putKeyedBytes(String key, byte[] first, byte[] second, byte[] third);

  byte[] getBytes(String key);

  byte[] getData(String key);

  byte[] getHeader(String key);

  boolean contains(String key);
}
