/*
 * Opens health_sdk.db through SQLiteOpenHelper, which calls onCreate for a new database and
 * onUpgrade when the stored version is below DATABASE_VERSION. onCreate builds the devices,
 * device_queue and notifications tables at the current schema, and onUpgrade brings older
 * databases up to that same schema. Each method runs its statements inside one transaction, so a
 * failing statement leaves the database as it was.
 */
package com.garmin.health;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String TAG = "om";

    private static final String DATABASE_NAME = "health_sdk.db";

    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing databases; a column added in
     * onCreate also needs a new case in onUpgrade, so fresh and upgraded databases end with the
     * same columns.
     */
    private static final int DATABASE_VERSION = 4;

    private static final ClassLogger LOG = ClassLogger.forClass(DatabaseHelper.class);

    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        LOG.debug(TAG, "DatabaseHelper:onCreate **** BEGIN");

        db.beginTransaction();
        try
        {
            // Already has battery_status, battery_voltage and connectiq_items, the columns the
            // steps for versions 1 and 2 add, so a new version-4 database needs no migration.
            db.execSQL("create table if not exists devices (" + "_id integer primary key autoincrement, "
                    + "unit_id integer, " + "model text not null, " + "mac_address text, " + "product_number integer, "
                    + "bt_friendly_name text, " + "software_version text, " + "garmin_device_xml blob, "
                    + "settings text," + "gble_ediv blob, " + "gble_rand blob, " + "gble_ltk blob, " + "battery_status integer,"
                    + "battery_voltage real," + "connectiq_items text" + ");");
            // Includes json_data, which the version-3 step in onUpgrade adds to older databases.
            db.execSQL("create table if not exists device_queue (" + "_id integer primary key autoincrement, "
                    + "mac_address text not null, " + "item_type integer, " + "item_path text, " + "json_data text, "
                    + "device_path text" + ");");
            db.execSQL("create table if not exists notifications (" + "_id integer primary key autoincrement, "
                    + "app_display_name text, " + "app_id text not null, "
                    + "mac_address text, " + "creation_time integer, "
                    + "category_id integer, " + "title text, "
                    + "subtitle text, " + "message text, "
                    + "positive_action text," + "negative_action text, "
                    + "was_sent integer default 0 " + ");");
            // Marks the work for commit; if any execSQL above throws, this is skipped and
            // endTransaction rolls back every table.
            db.setTransactionSuccessful();
            LOG.warn(TAG, "DatabaseHelper:onCreate: database [" + DATABASE_NAME + "], version [" + DATABASE_VERSION + "]");
        }
        finally
        {
            db.endTransaction();
        }

        LOG.debug(TAG, "DatabaseHelper:onCreate **** END");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

        db.beginTransaction();
        try
        {
            // Each older version falls through to apply every later migration step
            switch (oldVersion)
            {
            // Starting from version 2, for example, the connectiq_items column and then the
            // device_queue step run, and the battery columns, already present, are skipped.
            case 1:
                db.execSQL("Alter table devices add column battery_status integer");
                db.execSQL("Alter table devices add column battery_voltage real");
            case 2:
                db.execSQL("Alter table devices add column connectiq_items text");
            case 3:
                db.execSQL("Delete from device_queue where item_type = 'SOFTWARE'");
                db.execSQL("Alter table device_queue add column json_data text");
                break;
            }
            // An oldVersion outside 1 to 3 runs no statement yet still commits and logs success.
            db.setTransactionSuccessful();
            LOG.info(TAG, "SUCCESS onUpgrade: database [" + DATABASE_NAME + "], old version [" + oldVersion + "], version [" + newVersion + "]");
        }
        finally
        {
            db.endTransaction();
        }
    }
}
