/*
 * The metaData object of a device message: parseJson reads each key named after its getter, and a
 * key that is missing or JSON null leaves the field null (sort order: absent, long value: -1).
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one metaData JSON object, filled by parseJson and then read through the package-private
 * getters. Text fields go through the string helper, while the list, flag, long value and sort
 * order each get their own isNull check before a typed getter. Calling parseJson again sets text
 * fields to null for absent keys but leaves the list, flag, long value and sort order as they
 * were.
 */
final class MessageMetaData {
    private String productName;
    private String unitName;
    private List<String> dataList;
    private boolean flagged;
    private String payloadValue;
    private String skuCode;
    private String defaultName;
    private String payloadName;
    private String firmwareBuild;
    private String vendorName;
    private String primaryText;
    private String modelName;
    /**
     * Stays -1 when the longValue key is missing or JSON null.
     */
    private long longValue = -1;
    private String regionCode;
    private String serialText;
    private String hardwareRevision;
    /**
     * An Integer rather than an int, so an absent key stays null and hasSortOrder can report it.
     */
    private Integer sortOrder;

    void parseJson(JSONObject metaData) throws JSONException {
        productName = string(metaData, "productName");
        unitName = string(metaData, "unitName");
        // isNull is true both for a missing key and for JSON null; a present value that is not an
        // array makes getJSONArray throw JSONException.
        if (!metaData.isNull("dataList")) {
            JSONArray array = metaData.getJSONArray("dataList");
            // Sized to the array, so an empty array gives an empty list rather than null.
            dataList = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                dataList.add(array.getString(i));
            }
        }
        if (!metaData.isNull("flagged")) {
            // Left false when the key is missing or JSON null.
            flagged = metaData.getBoolean("flagged");
        }
        payloadValue = string(metaData, "payloadValue");
        skuCode = string(metaData, "skuCode");
        defaultName = string(metaData, "defaultName");
        payloadName = string(metaData, "payloadName");
        firmwareBuild = string(metaData, "firmwareBuild");
        vendorName = string(metaData, "vendorName");
        primaryText = string(metaData, "primaryText");
        modelName = string(metaData, "modelName");
        if (!metaData.isNull("longValue")) {
            longValue = metaData.getLong("longValue");
        }
        regionCode = string(metaData, "regionCode");
        serialText = string(metaData, "serialText");
        hardwareRevision = string(metaData, "hardwareRevision");
        if (!metaData.isNull("sortOrder")) {
            sortOrder = metaData.getInt("sortOrder");
        }
    }

    /**
     * Shared by every text field, so a missing key and JSON null both give null.
     */
    private static String string(JSONObject object, String key) throws JSONException {
        return object.isNull(key) ? null : object.getString(key);
    }

    String getProductName() { return productName; }
    String getUnitName() { return unitName; }
    List<String> getDataList() { return dataList; }
    boolean isFlagged() { return flagged; }
    String getPayloadValue() { return payloadValue; }
    String getSkuCode() { return skuCode; }
    String getDefaultName() { return defaultName; }
    String getPayloadName() { return payloadName; }
    String getFirmwareBuild() { return firmwareBuild; }
    String getVendorName() { return vendorName; }
    String getPrimaryText() { return primaryText; }
    String getModelName() { return modelName; }
    long getLongValue() { return longValue; }
    String getRegionCode() { return regionCode; }
    String getSerialText() { return serialText; }
    String getHardwareRevision() { return hardwareRevision; }
    boolean hasSortOrder() { return sortOrder != null; }
    /**
     * Check hasSortOrder first, because unboxing a null sortOrder throws NullPointerException.
     */
    int getSortOrder() { return sortOrder; }
}
