/*
 * Static pass-through: each method hands the key and data unchanged to DeviceCrypto.encrypt or
 * decrypt and returns that result, adding no state or checks.
 */
package com.garmin.health;

public class ByteTransform {

    /**
     * Encodes data with the given key through {@link DeviceCrypto}.
     *
     * @param key  Key
     * @param data Data to encode
     * @return Encoded data
     */
    public static byte[] encode(long key, byte[] data) {
        return DeviceCrypto.encrypt(key, data);
    }

    /**
     * Decodes data with the given key through {@link DeviceCrypto}.
     *
     * @param key  Key
     * @param data Data to decode
     * @return Decoded data
     */
    public static byte[] decode(long key, byte[] data) {
        return DeviceCrypto.decrypt(key, data);
    }

}
