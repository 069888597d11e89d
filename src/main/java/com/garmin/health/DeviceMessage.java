/*
 * Holds one device message read from JSON: parseJson fills the fields, parsing the nested metadata
 * into MessageMetaData, and the getters expose the results. Most getters delegate to the metadata
 * and return null, or -1 for numbers, when there is none, and the has-methods turn those results
 * into presence checks. Status strings map to MessageStatus through a static table built from the
 * enum. compareTo orders messages by metadata sort order, then by message id.
 */
package com.garmin.health;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceMessage implements Comparable<DeviceMessage> {

    /*
     * Possible values for the messageStatus field.
     */
    public enum MessageStatus {
        /**
         * Each constant pairs a number, exposed by getNumber, with the lowercase string used in
         * JSON, which fromValue looks up.
         */
        NEW(0, "new"),
        DISCARDED(1, "discarded"),
        RECEIVED_SYNC(2, "received_sync"),
        DISCARDED_SYNC(3, "discarded_sync"),
        ERROR_SYNC(4, "error_sync"),
        UNKNOWN_STATUS(5, "unknown_status");

        /**
         * The lookup is exact and case-sensitive: "received_sync" gives RECEIVED_SYNC, while
         * "Received_Sync" or any unknown text gives UNKNOWN_STATUS instead of failing.
         */
        public static MessageStatus fromValue(String val) {
            return MESSAGE_STATUS_MAP.getOrDefault(val, UNKNOWN_STATUS);
        }

        private final int number;
        private final String value;

        MessageStatus(int number, String value) {
            this.number = number;
            this.value = value;
        }

        public int getNumber() {
            return number;
        }
    }

    private static final String FIRMWARE_VERSION_KEY = "firmwareVersion";
    private static final String DEVICE_XML_DATA_TYPE_KEY = "deviceXmlDataType";
    private static final String META_DATA_KEY = "metaData";
    /**
     * Filled once by the static block below from every enum constant, keyed by its JSON string;
     * the enum's fromValue reads it.
     */
    private static final Map<String, MessageStatus> MESSAGE_STATUS_MAP = new LinkedHashMap<>();
    static {
        for (MessageStatus messageStatus : MessageStatus.values()) {
            MESSAGE_STATUS_MAP.put(messageStatus.value, messageStatus);
        }
    }

    /**
     * Transport identifier for Bluetooth Low Energy.
     */
    public static final String TRANSPORT_BLE = "BLE";

    /**
     * Transport identifier for Bluetooth Classic.
     */
    public static final String TRANSPORT_BTC = "BTC";
    
    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String MESSAGE_TYPE_KEY = "messageType";
    private static final String MESSAGE_STATUS_KEY = "messageStatus";
    private static final String DEVICE_ID_KEY = "deviceId";
    private static final String DEVICE_NAME_KEY = "deviceName";
    private static final String APPLICATION_KEY_KEY = "applicationKey";
    
    private Long messageId ;
    private WorkoutSyncType messageType;
    private MessageStatus messageStatus;
    private Long deviceId;
    private String deviceName;
    private String applicationKey;
    private String firmwareVersion ;
    private Object deviceXmlDataType;
    private MessageMetaData metaData;

    /**
     * Keys that are missing or JSON null leave the matching field unchanged, so a reused object
     * keeps its earlier values. getLong and getJSONObject throw JSONException for values of the
     * wrong kind, which aborts the rest of the parse.
     */
    public void parseJson(JSONObject deviceMessage) throws JSONException {
        if (!deviceMessage.isNull(MESSAGE_ID_KEY)) {
            messageId = deviceMessage.getLong(MESSAGE_ID_KEY);
        }
        if (!deviceMessage.isNull(MESSAGE_TYPE_KEY)) {
            String messageTypeString = deviceMessage.getString(MESSAGE_TYPE_KEY);
            // An empty type string maps to UNKNOWN_TYPE instead of going through fromValue.
            if (messageTypeString != null && !messageTypeString.isEmpty()) {
                messageType = WorkoutSyncType.Companion.fromWireName(messageTypeString);
            } else {
                messageType = WorkoutSyncType.UNKNOWN_TYPE;
            }
        }
        if (!deviceMessage.isNull(MESSAGE_STATUS_KEY)){
            String messageStatusString = deviceMessage.getString(MESSAGE_STATUS_KEY);
            // Status follows the same rule: empty text becomes UNKNOWN_STATUS, and any other text
            // goes through the lookup table.
            if (messageStatusString != null && !messageStatusString.isEmpty()) {
                messageStatus = MessageStatus.fromValue(messageStatusString);
            } else {
                messageStatus = MessageStatus.UNKNOWN_STATUS;
            }
        }
        if (!deviceMessage.isNull(DEVICE_ID_KEY)) {
            deviceId = deviceMessage.getLong(DEVICE_ID_KEY);
        }
        if (!deviceMessage.isNull(DEVICE_NAME_KEY)) {
            deviceName = deviceMessage.getString(DEVICE_NAME_KEY);
        }
        if (!deviceMessage.isNull(APPLICATION_KEY_KEY)) {
            applicationKey = deviceMessage.getString(APPLICATION_KEY_KEY);
        }
        if (!deviceMessage.isNull(FIRMWARE_VERSION_KEY)) {
            firmwareVersion = deviceMessage.getString(FIRMWARE_VERSION_KEY);
        }
        if (!deviceMessage.isNull(DEVICE_XML_DATA_TYPE_KEY)) {
            // Stored from getString, so the value is always text even though the field is typed
            // Object.
            deviceXmlDataType = deviceMessage.getString(DEVICE_XML_DATA_TYPE_KEY);
        }
        if (!deviceMessage.isNull(META_DATA_KEY)) {
            // Metadata is created only when the key is present; errors while parsing it propagate
            // out of parseJson.
            metaData = new MessageMetaData();
            JSONObject jsonObject = deviceMessage.getJSONObject(META_DATA_KEY);
            metaData.parseJson(jsonObject);
        }
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductName() {
        return metaData == null ? null : metaData.getProductName();
    }

    public String getDeviceDisplayName() {
        // Falls back to the metadata's default name when the product name is null or empty; with
        // no metadata both are null.
        final String productName = getProductName();
        return productName != null && !productName.isEmpty()
                ? productName
                : getDefaultName();
    }

    public String getUnitName() {
        return metaData == null ? null : metaData.getUnitName();
    }

    public WorkoutSyncType getMessageType() {
        return messageType;
    }

    public boolean hasDataList() {
        return metaData != null && metaData.getDataList() != null;
    }

    public boolean hasDeviceId() {
        return deviceId != null;
    }

    public boolean hasDeviceXmlDataType() {
        return deviceXmlDataType != null;
    }

    /**
     * Presence is judged by the metadata's payload name, not by the deviceXmlDataType field.
     */
    public boolean hasDeviceXmlText() {
        final String payloadName = getPayloadName();
        return payloadName != null && !payloadName.isEmpty();
    }

    public boolean hasFirmwareVersionText() {
        final String firmwareBuild = getFirmwareBuild();
        return firmwareBuild != null && !firmwareBuild.isEmpty();
    }

    /**
     * A message without metadata counts as not flagged.
     */
    public boolean isFlagged() {
        return metaData == null ? false : metaData.isFlagged();
    }

    public boolean hasPayload() {
        return metaData != null && metaData.getPayloadValue() != null;
    }

    public boolean hasMessageId() {
        return messageId != null;
    }

    public boolean hasPrimaryText() {
        final String primaryText = getPrimaryText();
        return primaryText != null && !primaryText.isEmpty();
    }

    public boolean hasStatus() {
        return messageStatus != null;
    }

    /**
     * Presence here is judged by the serial text, not by the device name.
     */
    public boolean hasName() {
        final String serialText = getSerialText();
        return serialText != null && !serialText.isEmpty();
    }

    public boolean hasDisplayName() {
        final String deviceDisplayName = getDeviceDisplayName();
        return deviceDisplayName != null && !deviceDisplayName.isEmpty();
    }

    public String getSkuCode() {
        return metaData == null ? null : metaData.getSkuCode();
    }

    public String getDefaultName() {
        return metaData == null ? null : metaData.getDefaultName();
    }

    public List<String> getDataList() {
        return metaData == null ? null : metaData.getDataList();
    }

    /**
     * -1 stands for an absent id, and hasDeviceId tells the two cases apart.
     */
    public long getDeviceIdOrDefault() {
        return deviceId == null ? -1 : deviceId;
    }

    public String getDeviceXmlDataTypeString() {
        return deviceXmlDataType == null ? null : deviceXmlDataType.toString();
    }

    public String getPayloadName() {
        return metaData == null ? null : metaData.getPayloadName();
    }

    public String getFirmwareBuild() {
        return metaData == null ? null : metaData.getFirmwareBuild();
    }

    public String getFirmwareVersionText() {
        return firmwareVersion;
    }

    public String getVendorName() {
        return metaData == null ? null : metaData.getVendorName();
    }

    /**
     * Uses the same -1 convention as getDeviceIdOrDefault, with hasMessageId as its check.
     */
    public long getMessageIdOrDefault() {
        return messageId == null ? -1 : messageId;
    }

    public String getPrimaryText() {
        return metaData == null ? null : metaData.getPrimaryText();
    }

    public String getModelName() {
        return metaData == null ? null : metaData.getModelName();
    }

    public String getPayloadValue() {
        return metaData == null ? null : metaData.getPayloadValue();
    }

    /**
     * Returns -1 only when there is no metadata; otherwise it returns whatever the metadata
     * reports.
     */
    public long getLongValue() {
        return metaData == null ? -1 : metaData.getLongValue();
    }

    public String getRegionCode() {
        return metaData == null ? null : metaData.getRegionCode();
    }

    public String getSerialText() {
        return metaData == null ? null : metaData.getSerialText();
    }

    public String getHardwareRevision() {
        return metaData == null ? null : metaData.getHardwareRevision();
    }

    @Override
    public int compareTo(DeviceMessage o) {
        // Worked cases: sort orders 2 and 5 give -1, so this message sorts first. Equal sort
        // orders fall back to the smaller messageId first, and when neither message has a sort
        // order, messageId alone decides.
        int result = 1;
        // Messages whose metadata has a sort order come first, ordered by it
        if (metaData != null && metaData.hasSortOrder()) {
            if (o.metaData == null || !o.metaData.hasSortOrder()) {
                result = -1;
            } else if (metaData.getSortOrder() == o.metaData.getSortOrder()) {
                result = Long.compare(getMessageIdOrDefault(), o.getMessageIdOrDefault());
            } else {
                result = metaData.getSortOrder() < o.metaData.getSortOrder() ? -1 : 1;
            }
        } else if (o.metaData != null && o.metaData.hasSortOrder()) {
            result = 1;
        } else {
            result = Long.compare(getMessageIdOrDefault(), o.getMessageIdOrDefault());
        }
        return result;
    }
}
