/*
 * Gives the status codes 0 to 2 as an enum with a byte value, plus a reverse lookup from byte to
 * enum.
 */
package com.garmin.health;

import android.util.SparseArray;

public class AncsStatusCodes {
    public enum Status {
        SUCCESSFUL(0),
        ANCS_ERROR_OCCURRED(1),
        INVALID_PARAMETERS(2);

        /**
         * Built once in the static block, so fromValue returns null for any byte not in this
         * table, e.g. fromValue((byte) 3).
         */
        private static final SparseArray<Status> lookupByValue = new SparseArray<>(values().length);
        private final byte value;

        static {
            for (Status status : values()) {
                lookupByValue.put(status.value, status);
            }
        }

        Status(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }

        public static Status fromValue(byte value) {
            return lookupByValue.get(value);
        }
    }
}
