/*
 * Reads the devices that the SDK's earlier store (health_sdk.db, table devices) still holds, so the
 * device database can import them once and then remove each imported row.
 */
package com.garmin.health;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * fromCursor turns one cursor row into a StoredDevice, reading each of the ten columns by name, so
 * the column order in the table does not matter.
 */
public class LegacyDeviceReader extends RecordDao<SavedDevice> {
    private static final String TABLE_NAME = "devices";

    public LegacyDeviceReader(Context context) {
        super(context);
    }

    /**
     * Reads the whole devices table in one call, with no filter or ordering passed to queryAll.
     */
    public List<SavedDevice> retrieveAll() {
        return queryAll(TABLE_NAME);
    }

    /**
     * The id is passed as its decimal text, so unit id 42 becomes "42", together with the unit_id
     * column and the table name; the boolean is whatever deleteWhereEquals reports.
     */
    public boolean remove(long unitId) {
        return deleteWhereEquals(String.valueOf(unitId), "unit_id", TABLE_NAME);
    }

    @Override
    public SavedDevice fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
        // table lacking any of these columns fails the read instead of giving a partly filled
        // device.
        return new StoredDevice(
                cursor.getLong(cursor.getColumnIndexOrThrow("unit_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("mac_address")),
                cursor.getInt(cursor.getColumnIndexOrThrow("product_number")),
                cursor.getString(cursor.getColumnIndexOrThrow("bt_friendly_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("software_version")),
                cursor.getBlob(cursor.getColumnIndexOrThrow("garmin_device_xml")),
                cursor.getString(cursor.getColumnIndexOrThrow("settings")),
                cursor.getBlob(cursor.getColumnIndexOrThrow("gble_ltk")),
                cursor.getBlob(cursor.getColumnIndexOrThrow("gble_ediv")),
                cursor.getBlob(cursor.getColumnIndexOrThrow("gble_rand")));
    }

    /**
     * One row of the devices table. The software version is stored as text; a value that is not a
     * number reads as 0.
     */
    private static final class StoredDevice implements SavedDevice {
        /**
         * Every field is set once in the constructor and only read afterwards.
         */
        private final long unitId;
        private final String macAddress;
        private final int productNumber;
        private final String friendlyName;
        private final String softwareVersion;
        private final byte[] xmlBytes;
        private final String settings;
        private final byte[] ltk;
        private final byte[] ediv;
        private final byte[] rand;

        StoredDevice(long unitId, String macAddress, int productNumber, String friendlyName,
                     String softwareVersion, byte[] xmlBytes, String settings, byte[] ltk,
                     byte[] ediv, byte[] rand) {
            this.unitId = unitId;
            this.macAddress = macAddress;
            this.productNumber = productNumber;
            this.friendlyName = friendlyName;
            this.softwareVersion = softwareVersion;
            this.xmlBytes = xmlBytes;
            this.settings = settings;
            this.ltk = ltk;
            this.ediv = ediv;
            this.rand = rand;
        }

        @Override
        public long getUnitId() {
            return unitId;
        }

        /**
         * Returns the same array the cursor produced, not a copy, so a change made by a caller
         * shows in later calls; the three key getters below behave the same way.
         */
        @Override
        public byte[] getXmlBytes() {
            return xmlBytes;
        }

        @Override
        public String settingsString() {
            return settings;
        }

        @Override
        public String address() {
            return macAddress;
        }

        @Override
        public int getProductNumber() {
            return productNumber;
        }

        @Override
        public String friendlyName() {
            return friendlyName;
        }

        @Override
        public int getSwVersion() {
            try {
                // Null gives 0 without parsing; the text is trimmed first, so " 420 " gives 420,
                // while "4.20" and "3000000000", which is beyond int range, both throw
                // NumberFormatException.
                return softwareVersion == null ? 0 : Integer.parseInt(softwareVersion.trim());
            } catch (NumberFormatException e) {
                // Any unparsable text ends here as 0.
                return 0;
            }
        }

        @Override
        public byte[] getLtk() {
            return ltk;
        }

        @Override
        public byte[] getEdiv() {
            return ediv;
        }

        @Override
        public byte[] getRand() {
            return rand;
        }
    }
}
