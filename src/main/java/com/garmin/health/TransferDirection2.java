/*
 * Two transfer directions, each with a label: DEVICE_TO_PHONE is labelled UPLOAD and
 * PHONE_TO_DEVICE is labelled DOWNLOAD. ALL_VALUES is built once from values() when the enum
 * initializes, and getAllValues returns that same instance on every call.
 */
package com.garmin.health;

public enum TransferDirection2 {
        DEVICE_TO_PHONE("UPLOAD"),
        PHONE_TO_DEVICE("DOWNLOAD");

        private final String label;

        private static final e5.a_2<TransferDirection2> ALL_VALUES = E4.a_2.m(values());
        /**
         * Returns all TransferDirection2 values
         *
         * @return       list of all TransferDirection2 values
         */
        public static e5.a_2<TransferDirection2> getAllValues() {
            return ALL_VALUES;
        }

        private TransferDirection2(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
}
