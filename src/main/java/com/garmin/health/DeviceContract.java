/*
 * Defines the name, column names, and create and drop statements of the devices table. It extends
 * BaseColumns for the standard _id column name.
 */
package com.garmin.health;

import android.provider.BaseColumns;

public interface DeviceContract extends BaseColumns {
    String TABLE_NAME = "devices";
    String COLUMN_MODEL = "model";
    /**
     * unit_id is a plain integer column in this table, not the primary key, which is _id.
     */
    String COLUMN_UNIT_ID = "unit_id";
    String COLUMN_MAC_ADDRESS = "mac_address";
    String COLUMN_PRODUCT_NUMBER = "product_number";
    String COLUMN_BT_FRIENDLY_NAME = "bt_friendly_name";
    String COLUMN_SOFTWARE_VERSION = "software_version";
    String COLUMN_GARMIN_DEVICE_XML = "garmin_device_xml";
    String COLUMN_SETTINGS = "settings";
    String COLUMN_BATTERY_STATUS = "battery_status";
    String COLUMN_BATTERY_VOLTAGE = "battery_voltage";
    String COLUMN_GBLE_EDIV = "gble_ediv";
    String COLUMN_GBLE_RAND = "gble_rand";
    String COLUMN_GBLE_LTK = "gble_ltk";
    String COLUMN_CONNECTIQ_ITEMS = "connectiq_items";

    /**
     * Creates the table only when it is absent, so running it on every open leaves existing rows
     * untouched. _id autoincrements, model may not be null, and the XML and GBLE columns are
     * stored as blobs.
     */
    String CREATE_TABLE = "create table if not exists " + DeviceContract.TABLE_NAME +
            " (_id integer primary key autoincrement, " +
            DeviceContract.COLUMN_UNIT_ID + " integer, " +
            DeviceContract.COLUMN_MODEL + " text not null, " +
            DeviceContract.COLUMN_MAC_ADDRESS + " text, " +
            DeviceContract.COLUMN_PRODUCT_NUMBER + " integer, " +
            DeviceContract.COLUMN_BT_FRIENDLY_NAME + " text, " +
            DeviceContract.COLUMN_SOFTWARE_VERSION + " text, " +
            DeviceContract.COLUMN_GARMIN_DEVICE_XML + " blob, " +
            DeviceContract.COLUMN_SETTINGS + " text," +
            DeviceContract.COLUMN_GBLE_EDIV + " blob, " +
            DeviceContract.COLUMN_GBLE_RAND + " blob, " +
            DeviceContract.COLUMN_GBLE_LTK + " blob, " +
            DeviceContract.COLUMN_BATTERY_STATUS + " integer," +
            DeviceContract.COLUMN_BATTERY_VOLTAGE + " real," +
            DeviceContract.COLUMN_CONNECTIQ_ITEMS + " text);";

    /**
     * Drops the devices table with all its rows; "if exists" makes it do nothing when the table is
     * missing.
     */
    String DROP_TABLE = "drop table if exists " + DeviceContract.TABLE_NAME;
}
