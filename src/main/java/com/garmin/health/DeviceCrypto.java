package com.garmin.health;

import java.nio.ByteBuffer;

class DeviceCrypto {

    // Bytes Used To Fill Padding:
    private static final byte KEY[] = { 7, 52, 23, 34, (byte)236 };

    // Device Cryptographic Block Size:
    private static final int BLOCK_SIZE = 8;

    public static byte[] encrypt(long device_id, byte[] enc_data_in) {

        // Build Device Specific Seed:
        byte [] data_seed = buildSeedBlock(device_id);

        // Create Device Cipher And Decrypt Received Data:
        byte [] enc_data = new byte[enc_data_in.length];
        System.arraycopy(enc_data_in, 0, enc_data, 0, enc_data_in.length);
        TeaCipher device_cipher = new TeaCipher();
        device_cipher.loadKey(data_seed);
        device_cipher.decrypt(enc_data,0, enc_data.length);

        // Unchain Encrypted Data Using Device Key:
        byte[] dec_data_out = unchainBytes(enc_data, deriveKeyByte(device_id));

        // Remove Any Padding From Encrypted Data:
        return(unpad(dec_data_out));
    }

    public static byte[] decrypt(long device_id, byte[] dec_data_in) {

        // Pad Data To A Multiple Of The Block Size:
        byte[] pad_data = padToBlock(dec_data_in);

        // Chain Encrypted Data Using Device Key:
        byte[] dec_chained = chainBytes(pad_data, deriveKeyByte(device_id));

        // Build Device Specific Seed:
        byte [] data_seed = buildSeedBlock(device_id);

        // Create Device Cipher And Encrypt Data:
        byte [] enc_data_out = new byte[dec_chained != null ? dec_chained.length : 0];
        if (dec_chained != null) {
            System.arraycopy(dec_chained, 0, enc_data_out, 0, dec_chained.length);
        }
        TeaCipher device_cipher = new TeaCipher();
        device_cipher.loadKey(data_seed);
        device_cipher.encrypt(enc_data_out,0, enc_data_out.length);

        return enc_data_out;
    }

    /**
     * Pad To A Multiple Of The Block Size.
     *
     * @param d_bytes ARRAY OF BYTES TO ROUND UP TO THE BLOCK SIZE
     * @param block BLOCK SIZE
     * @return ROUNDED UP BYTES
     */
    public static byte[] padTo(byte[] d_bytes, int block) {

        // Check If Any Padding Required:
        if (d_bytes != null) {
            int bigBlock = computePaddedLength(d_bytes.length, block);
            int roundedUpBy = (bigBlock - d_bytes.length);

            byte roundedBytes[] = new byte[bigBlock];
            System.arraycopy(d_bytes, 0, roundedBytes, 0, d_bytes.length);

            // Fill Padding With Padding Bytes:
            for (int k = 0, s = 0; k < roundedUpBy; k++, s++) {
                // Keep Going Around Padding Bytes:
                roundedBytes[d_bytes.length + k] = KEY[(s % KEY.length)];
            }
            roundedBytes[roundedBytes.length - 1] = (byte) roundedUpBy;
            return roundedBytes;
        }
        return null;
    }

    /**
     * Pad To A Multiple Of The Device Block Size.
     *
     * @param d_bytes ARRAY OF BYTES TO ROUND UP TO THE BLOCK SIZE
     * @return ROUNDED UP BYTES
     */
    public static byte[] padToBlock(byte[] d_bytes) {
        return padTo(d_bytes, BLOCK_SIZE);
    }

    /**
     * Chain Bytes Using The Block Chaining Method.
     *
     * @param s_bytes BYTES TO CHAIN
     * @param key KEY TO USE TO SEED THE ENCRYPTION.
     * @return CHAIN ENCODED BYTES.
     */
    public static byte[] chainBytes(byte[] s_bytes, byte key) {

        // Dont Chain A Null Array:
        if (s_bytes != null) {

            byte[] chained_bytes = new byte[s_bytes.length];
            System.arraycopy(s_bytes, 0, chained_bytes, 0, s_bytes.length);
            chained_bytes[0] = (byte) (chained_bytes[0] + key);
            for (int b = 1; b < chained_bytes.length; b++) {
                chained_bytes[b] = (byte) (key + (chained_bytes[b] ^ chained_bytes[b - 1]));
            }
            return chained_bytes;
        }
        return null;
    }

    /**
     * Unchain Bytes Using The Block Chaining Method.
     *
     * @param c_bytes CHAIN ENCODED BYTES.
     * @param key KEY TO USE TO SEED THE UN-ENCRYPTION.
     * @return DEFRAGGED BYTES.
     */
    public static byte[] unchainBytes(byte[] c_bytes, byte key) {

        // Dont DeFrag A Null Array:
        if (c_bytes != null) {

            byte[] defrag_bytes = new byte[c_bytes.length];
            System.arraycopy(c_bytes, 0, defrag_bytes, 0, c_bytes.length);
            for (int b = defrag_bytes.length - 1; b > 0; b--) {
                defrag_bytes[b] = (byte) ((defrag_bytes[b] - key) ^ defrag_bytes[b - 1]);
            }
            defrag_bytes[0] = (byte) (defrag_bytes[0] - key);
            return defrag_bytes;
        }
        return null;
    }

    /**
     * Remove Any Padding From The Padded Bytes.
     *
     * @param p_bytes PADDED BYTES TO REMOVE PADDING FROM.
     * @return UNPADDED BYTES.
     */
    public static byte[] unpad(byte[] p_bytes) {

        // Dont Un-Pad A Null Array:
        if (p_bytes != null) {

            // Cut Out Padding:
            byte[] unpadded_bytes = new byte[p_bytes.length - p_bytes[p_bytes.length - 1]];
            System.arraycopy(p_bytes, 0, unpadded_bytes, 0, unpadded_bytes.length);
            return unpadded_bytes;
        }
        return null;
    }

    /**
     * Build Device Specific Crypto Seed Key For A Device ID.
     *
     * @param device_id DEVICE ID TO BUILD THE SEED FOR.
     * @return DEVICE SPECIFIC 16 BYTE SEED.
     */
    public static byte[] buildSeedBlock(long device_id) {
        byte[] id_seed_0 = new byte[4];
        System.arraycopy(ByteBuffer.allocate(8).putLong(device_id).array(),
                4, id_seed_0, 0, 4);
        reverseBytes(id_seed_0);

        byte[] id_seed_1 = new byte[4];
        System.arraycopy(ByteBuffer.allocate(8).putLong(~device_id).array(),
                4, id_seed_1, 0, 4);
        reverseBytes(id_seed_1);

        /* Device Specific Encryption Seed Block: */
        byte[] seed_block = new byte[16];

        System.arraycopy(id_seed_0, 0, seed_block, 0, 4);
        System.arraycopy(id_seed_1, 0, seed_block, 4, 4);
        System.arraycopy(id_seed_0, 0, seed_block, 8, 4);
        System.arraycopy(id_seed_1, 0, seed_block,12, 4);
        return seed_block;
    }

    private static int computePaddedLength(int length, int block) {
        int result = length + 1;
        int rem = result % block;
        if (rem > 0) {
            result += (block - rem);
        }

        return result;
    }

    /**
     * Build Device Specific ENCODE/DECODE Key.
     *
     * @param d_id DEVICE ID TO BUILD KEY FOR.
     * @return DEVICE SPECIFIC KEY BYTE.
     */
    public static byte deriveKeyByte(final long d_id) {

        // Use Least Significant Byte Of Device ID As Base Line For Key, And Mix Up A Bit:
        byte frame_key = ByteBuffer.allocate(8).putLong(d_id).array()[7];
        return ((byte) (frame_key ^ 0x0A));
    }

    private static void reverseBytes(byte[] array) {
        // Reverse Endian Array:
        if (array != null) {
            int i = 0;
            int j = array.length - 1;
            byte tmp;
            while (j > i) {
                tmp = array[j];
                array[j] = array[i];
                array[i] = tmp;
                j--;
                i++;
            }
        }
    }
}
