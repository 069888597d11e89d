package com.garmin.health;

/**
 * Maps raw bytes to transformed bytes.
 */
public interface BytesTransformer {

    /**
     * Transforms the given bytes.
     *
     * @param input the input
     * @return the output
     */
    byte[] transform(final byte[] input);
}
