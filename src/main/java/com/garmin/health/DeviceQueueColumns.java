/*
 * Names the device_queue table and its columns, and builds the SQL that creates and drops it, so
 * the schema strings and any queries using these constants stay in step.
 */
package com.garmin.health;

import android.provider.BaseColumns;

public interface DeviceQueueColumns extends BaseColumns {
    String TABLE_NAME = "device_queue";
    String COLUMN_MAC_ADDRESS = "mac_address";

    String COLUMN_ITEM_TYPE = "item_type";
    String COLUMN_ITEM_PATH = "item_path";
    String COLUMN_DEVICE_PATH = "device_path";
    String COLUMN_JSON_DATA = "json_data";

    /**
     * Only mac_address is declared not null; the _ID key comes from BaseColumns and
     * autoincrements.
     */
    String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME + " (" +
            _ID + " integer primary key autoincrement, " +
            COLUMN_MAC_ADDRESS + " text not null, " +
            COLUMN_ITEM_TYPE + " integer, " +
            COLUMN_ITEM_PATH + " text, " +
            COLUMN_JSON_DATA + " text, " +
            COLUMN_DEVICE_PATH + " text);";

    String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;
}
