/*
 * Block cipher that works in place on 8-byte blocks with a 16-byte key. loadKey must be called
 * first: it expands the key into 64 round words in keySchedule, which encrypt and decrypt both
 * read, and the instance keeps that key until loadKey is called again. Each block is read as two
 * little-endian 32-bit words, mixed over 32 rounds and written back over the same bytes.
 */
package com.garmin.health;

class TeaCipher {
   private static final int DELTA = -1640531527;
   private static final int ROUNDS = 32;
   /**
    * Two round words per round for 32 rounds; even entries feed the first half-round and odd
    * entries the second.
    */
   private final int[] keySchedule = new int[64];

   public void loadKey(byte[] key) {
      int[] k = new int[4];

      for (int i = 0; i < 16; i += 4) {
         // Packs each group of four key bytes little-endian, so bytes 01 02 03 04 become
         // 0x04030201; masking with 255 stops negative bytes from sign-extending into higher bits.
         // Only the first 16 bytes are read.
         k[i / 4] = key[i] & 255
            | (key[i + 1] & 255) << 8
            | (key[i + 2] & 255) << 16
            | (key[i + 3] & 255) << 24;
      }

      int sum = 0;

      for (int i = 0; i < 64; i += 2) {
         // The first word of each pair picks a key word by the low two bits of the running sum,
         // and the second word picks by bits 11 and 12 after the sum advances.
         this.keySchedule[i] = sum + k[sum & 3];
         sum += DELTA;
         this.keySchedule[i + 1] = sum + k[sum >>> 11 & 3];
      }
   }

   public void encrypt(byte[] plainBuffer, int offset, int length) {
      int endOffset = offset + length;

      // Each step transforms eight bytes in place, so a length that is a multiple of eight covers
      // exactly offset to offset + length.
      for (int i = offset; i < endOffset; i += 8) {
         this.encryptBlock(plainBuffer, plainBuffer, i);
      }
   }

   private void encryptBlock(byte[] plain, byte[] encrypted, int offset) {
      int v0
         = plain[offset + 3] << 24
            | (plain[offset + 2] & 255) << 16
            | (plain[offset + 1] & 255) << 8
            | plain[offset] & 255;
      int v1
         = plain[offset + 7] << 24
            | (plain[offset + 6] & 255) << 16
            | (plain[offset + 5] & 255) << 8
            | plain[offset + 4] & 255;

      for (int i = 0; i < ROUNDS; i++) {
         // Addition binds tighter than ^, so each half-round adds ((shifted mix) + v1) XOR round
         // word to v0, and then does the same for v1 using the new v0.
         v0 += (v1 >>> 5 ^ v1 << 4) + v1 ^ this.keySchedule[i * 2];
         v1 += (v0 >>> 5 ^ v0 << 4) + v0 ^ this.keySchedule[i * 2 + 1];
      }

      encrypted[offset] = (byte)v0;
      encrypted[offset + 1] = (byte)(v0 >> 8);
      encrypted[offset + 2] = (byte)(v0 >> 16);
      encrypted[offset + 3] = (byte)(v0 >> 24);
      encrypted[offset + 4] = (byte)v1;
      encrypted[offset + 5] = (byte)(v1 >> 8);
      encrypted[offset + 6] = (byte)(v1 >> 16);
      encrypted[offset + 7] = (byte)(v1 >> 24);
   }

   public void decrypt(byte[] encryptedBuffer, int offset, int length) {
      int endOffset = offset + length;

      for (int i = offset; i < endOffset; i += 8) {
         this.decryptBlock(encryptedBuffer, encryptedBuffer, i);
      }
   }

   private void decryptBlock(byte[] encryptedBuffer, byte[] plainBuffer, int offset) {
      int v0 = encryptedBuffer[offset + 3] << 24
            | (encryptedBuffer[offset + 2] & 255) << 16
            | (encryptedBuffer[offset + 1] & 255) << 8
            | encryptedBuffer[offset] & 255;
      int v1 = encryptedBuffer[offset + 7] << 24
            | (encryptedBuffer[offset + 6] & 255) << 16
            | (encryptedBuffer[offset + 5] & 255) << 8
            | encryptedBuffer[offset + 4] & 255;

      for (int i = 0; i < ROUNDS; i++) {
         // Walks the schedule backwards and undoes the second half-round before the first, the
         // exact reverse of encryptBlock; the XOR of the two shifts does not depend on order, so
         // this mix equals the one used there.
         v1 -= (v0 >>> 5 ^ v0 << 4) + v0 ^ this.keySchedule[(31 - i) * 2 + 1];
         v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ this.keySchedule[(31 - i) * 2];
      }

      plainBuffer[offset] = (byte) v0;
      plainBuffer[offset + 1] = (byte)(v0 >> 8);
      plainBuffer[offset + 2] = (byte)(v0 >> 16);
      plainBuffer[offset + 3] = (byte)(v0 >> 24);
      plainBuffer[offset + 4] = (byte) v1;
      plainBuffer[offset + 5] = (byte)(v1 >> 8);
      plainBuffer[offset + 6] = (byte)(v1 >> 16);
      plainBuffer[offset + 7] = (byte)(v1 >> 24);
   }

   public TeaCipher() {
   }
}
