/*
 * Two transfer directions, each with a label: DEVICE_TO_PHONE is labelled UPLOAD and
 * PHONE_TO_DEVICE is labelled DOWNLOAD. ALL_VALUES is built once from values() when the enum
 * initializes, and getAllValues returns that same instance on every call.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileTransferDirection {
        DEVICE_TO_PHONE("UPLOAD"),
        PHONE_TO_DEVICE("DOWNLOAD");

        private final String label;

        private static final EnumEntries<FileTransferDirection> ALL_VALUES = EnumEntriesKt.enumEntries(values());
        /**
         * Returns all FileTransferDirection values
         *
         * @return       list of all FileTransferDirection values
         */
        public static EnumEntries<FileTransferDirection> getAllValues() {
            return ALL_VALUES;
        }

        private FileTransferDirection(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
}
