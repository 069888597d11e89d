/*
 * Folds bytes offset to offset+length-1 into an accumulator through BitwiseCrc16.update, starting
 * from seed, and truncates the result to a short; a length of 0 returns the seed.
 */
package com.garmin.health;

public final class Checksums {
   public static short checksum(byte[] data, int offset, int length, short seed) {
      int accumulator = seed;

      for(int i = offset; i < offset + length; ++i) {
         accumulator = BitwiseCrc16.update(accumulator, data[i]);
      }

      return (short)accumulator;
   }
}
