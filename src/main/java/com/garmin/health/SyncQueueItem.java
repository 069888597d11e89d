/*
 * Models one pending sync entry for a device and maps it to and from a database row through fixed
 * column names. Items built in code carry database id 0, while the Cursor constructor reads the
 * stored _id and the other columns, turning a SQL NULL into null, or into UNKNOWN for the type.
 * toContentValues writes every column except _id. Both equals and hashCode compare those values,
 * so two items with the same content but different database ids are equal. getLocalFileSize checks
 * the file on disk afresh on each call.
 */
package com.garmin.health;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;

/**
 * An object that represents a pending item in the sync queue.
 */
public class SyncQueueItem {

    /**
     * The type of the queue item.
     */
    public enum ItemType {
        /**
         * Used when the item_type column is NULL in a stored row.
         */
        UNKNOWN,
        SETTINGS,
        SOFTWARE,
        CONNECT_IQ,
        GOALS,
        LOGGING,
        BBI_RECORDING_CONFIGURATION
    }

    /**
     * The Database Id.
     * An unique identifier for our application's database.
     */
    private final int databaseId;

    /**
     * The MAC Address associated with the device.
     */
    private final String macAddress;

    /**
     * The type of the queue item.
     */
    private final ItemType itemType;

    /**
     * The local path of the queue item.
     */
    private final String localPath;

    /**
     * The device path of the queue item.
     */
    private final String targetPath;

    /**
     * The serialized json data of the queue item.
     */
    private final String jsonData;

    /**
     * Create a Pending Item to be stored and identified later by data and then acted upon.
     *
     * @param macAddress The MAC Address.
     * @param itemType   The associated type.
     * @param localPath  The local path.
     * @param targetPath The target path.
     */
    public SyncQueueItem(String macAddress, ItemType itemType, String localPath, String targetPath) {
        // Id 0 marks an item that has not been read from the database; the Cursor constructor uses
        // the same value when _id is NULL.
        this.databaseId = 0;
        this.macAddress = macAddress;
        this.itemType = itemType;
        this.localPath = localPath;
        this.targetPath = targetPath;
        // Without JSON data, toContentValues still writes the json_data column, with a null value.
        jsonData = null;
    }

    /**
     * Create a Pending Item to be stored and identified later by data and then acted upon.
     *
     * @param macAddress The MAC Address.
     * @param itemType   The associated type.
     * @param localPath  The local path.
     * @param targetPath The target path.
     * @param jsonData   The serialized JSON data.
     */
    public SyncQueueItem(String macAddress, ItemType itemType, String localPath, String targetPath, String jsonData) {
        this.databaseId = 0;
        this.macAddress = macAddress;
        this.itemType = itemType;
        this.localPath = localPath;
        this.targetPath = targetPath;
        this.jsonData = jsonData;
    }

    /**
     * Create a Pending Item based on what is stored in the database.
     *
     * @param cursor The iterator.
     */
    public SyncQueueItem(Cursor cursor) {
        // Columns are found by name, so the query's projection must include all six of them, but
        // their order in the query does not matter.
        int idIndex = cursor.getColumnIndex("_id");
        int macAddressIndex = cursor.getColumnIndex("mac_address");
        int itemTypeIndex = cursor.getColumnIndex("item_type");
        int localPathIndex = cursor.getColumnIndex("item_path");
        int targetPathIndex = cursor.getColumnIndex("device_path");
        int jsonDataIndex = cursor.getColumnIndex("json_data");

        databaseId = cursor.isNull(idIndex) ? 0 : cursor.getInt(idIndex);
        macAddress = cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex);
        // The type is stored under its constant name and restored with valueOf, which throws
        // IllegalArgumentException for text that matches no constant, for example a row written
        // under a constant that has since been renamed.
        itemType = cursor.isNull(itemTypeIndex) ? ItemType.UNKNOWN : ItemType.valueOf(cursor.getString(itemTypeIndex));
        localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
        targetPath = cursor.isNull(targetPathIndex) ? null : cursor.getString(targetPathIndex);
        jsonData = cursor.isNull(jsonDataIndex) ? null : cursor.getString(jsonDataIndex);
    }

    /**
     * Get the MAC Address associated with these pending items if any.
     *
     * @return A String value identifying the associated pending items.
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Generic method to generate content values for saving the database.
     *
     * @return The Content Values.
     */
    public ContentValues toContentValues() {
        // _id is left out, so the database keeps or assigns the row id, and equals and hashCode
        // see only the content columns.
        ContentValues item = new ContentValues();
        item.put("mac_address", macAddress);
        // itemType must be non-null here, because toString is called on it, and equals, hashCode
        // and toString all reach this line or dereference it.
        item.put("item_type", itemType.toString());
        item.put("item_path", localPath);
        item.put("device_path", targetPath);
        item.put("json_data", jsonData);

        return item;
    }

    /**
     * Get the database id.
     *
     * @return The in-storage value.
     */
    public int getDatabaseId() {
        return databaseId;
    }

    /**
     * The get the json string.
     *
     * @return The in-storage value.
     */
    public String getJsonData() {
        return jsonData;
    }

    /**
     * The get the local path.
     *
     * @return The in-storage value.
     */
    public String getLocalPath() {
        return localPath;
    }

    /**
     * Indicate whether some other object is "equal to" this one.
     *
     * @param o The object to compare this instance with.
     * @return true if the object is an instance of an object that has the same exact content values, otherwise false.
     */
    @Override
    public boolean equals(final Object o) {
        // instanceof is false for null, so a null argument returns false. The comparison goes
        // through toContentValues, so an item read with _id 7 equals a freshly built item with the
        // same fields.
        if (!(o instanceof SyncQueueItem)) {
            return false;
        }

        final SyncQueueItem entry = (SyncQueueItem) o;
        return toContentValues().equals(entry.toContentValues());
    }

    /**
     * The get the target path.
     *
     * @return The in-storage value.
     */
    public String getTargetPath() {
        return targetPath;
    }

    /**
     * The get the type.
     *
     * @return The in-storage value.
     */
    public ItemType getItemType() {
        return itemType;
    }

    /**
     * Get the current size of the file at localPath.
     *
     * @return The current file size.
     */
    public Long getLocalFileSize() {
        // Both a missing path and a missing file return null, so callers can't tell the two cases
        // apart, while an existing empty file gives 0.
        if (localPath == null) {
            return null;
        }

        File file = new File(localPath);

        return file.exists() ? file.length() : null;
    }

    /**
     * Indicate the hash code based upon the content values.
     *
     * @return The hash code.
     */
    @Override
    public int hashCode() {
        // Built from the same ContentValues as equals, so equal items always have equal hash
        // codes.
        return toContentValues().hashCode();
    }

    /**
     * Provides a generic way to represent the synchronized queue item.
     *
     * @return The description binding all the values together.
     */
    @Override
    public String toString() {
        return "SyncQueueItem{" +
            "mId=" + databaseId +
            ", mAddress='" + macAddress + '\'' +
            ", mType=" + itemType.name() +
            ", mLocalPath='" + localPath + '\'' +
            ", mTargetPath='" + targetPath + '\'' +
            ", mJsonData='" + jsonData + '\'' +
            '}';
    }
}
