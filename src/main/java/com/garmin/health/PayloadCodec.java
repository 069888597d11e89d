/*
 * Encrypts the Wi-Fi setup payloads exchanged with a device, keyed by the device's unit id. Its
 * callers decode what the device sends with encrypt and encode what they send with decrypt, so the
 * transform is its own inverse: an AES keystream (counter mode, zero counter block) under a key
 * made from the unit id, XORed over the data. Output has the input's length.
 */
package com.garmin.health;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PayloadCodec {

    private PayloadCodec() {
    }

    public static byte[] encrypt(long key, byte[] data) {
        return apply(key, data);
    }

    public static byte[] decrypt(long key, byte[] data) {
        return apply(key, data);
    }

    private static byte[] apply(long key, byte[] data) {
        // The unit id fills the first 8 bytes of the 128-bit key, big-endian; the rest stay zero.
        byte[] keyBytes = ByteBuffer.allocate(16).putLong(key).array();
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Wi-Fi payload cipher unavailable", e);
        }
    }
}
