/*
 * Encodes byte arrays and reports block size, maximum size and readiness.
 */
package com.garmin.health;

public interface PayloadEncoder {
    W4.g_2<FileOperationException, byte[]> encode(byte[] data);

    int getBlockSize();

    int getMaxSize();

    boolean isReady();
}
