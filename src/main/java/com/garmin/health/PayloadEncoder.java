/*
 * Encodes byte arrays and reports block size, maximum size and readiness.
 */
package com.garmin.health;

public interface PayloadEncoder {
    kotlin.Pair<FileOperationException, byte[]> encode(byte[] data);

    int getBlockSize();

    int getMaxSize();

    boolean isReady();
}
