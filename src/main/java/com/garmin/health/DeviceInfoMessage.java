/*
 * Describes the device_info message and gives typed access to its fields. A static block builds
 * one shared template, DEVICE_INFO, by adding a FieldDefinition per field. It then attaches
 * MesgFilter subfields to device_type and product, and a component to x_uint8_search_count. Those
 * attachments find fields by list position, so they depend on the order of the addField calls.
 * Each instance wraps a Mesg. Every accessor passes a field number, a value index and a selector
 * to the inherited Mesg methods, and converts enum fields to and from Short.
 */
package com.garmin.health;

public class DeviceInfoMessage extends Mesg {

    /**
     * Field numbers of the message, equal to the second argument of each FieldDefinition in the
     * static block; the accessors below pass the same numbers as literals rather than these
     * constants, so editing a constant changes neither the template nor the accessors.
     */
    public static final int SENSOR_POSITION = 18;
    public static final int DESCRIPTOR = 19;
    public static final int ANT_TRANSMISSION_TYPE = 20;
    public static final int ANT_DEVICE_NUMBER = 21;
    public static final int ANT_NETWORK = 22;
    public static final int ANT_CHANNEL_TYPE = 23;
    public static final int ANT_CHANNEL_ID = 24;
    public static final int SOURCE_TYPE = 25;
    public static final int DEVICE_CONDITION = 26;
    public static final int PRODUCT_NAME = 27;
    public static final int CALIBRATION_STATUS = 28;
    public static final int BLE_ADDRESS = 29;
    public static final int BLE_ADDR_TYPE = 30;
    public static final int COLLISION_COUNT = 31;
    public static final int BATTERY_LEVEL = 32;
    /**
     * CHECKSUM, PAD and TIMESTAMP use 251 to 253, apart from the 0 to 32 range of the other
     * fields.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    public static final int TIMESTAMP = 253;
    public static final int DEVICE_INDEX = 0;
    public static final int DEVICE_TYPE = 1;
    public static final int MANUFACTURER = 2;
    public static final int SERIAL_NUMBER = 3;
    public static final int PRODUCT = 4;
    public static final int SOFTWARE_VERSION = 5;
    public static final int HARDWARE_VERSION = 6;
    /**
     * Seconds
     */
    public static final int CUM_OPERATING_TIME = 7;
    /**
     * Seconds
     */
    public static final int CUM_TRAINING_TIME = 8;
    /**
     * Percent
     */
    public static final int RECEPTION = 9;
    /**
     * 256 * V
     */
    public static final int BATTERY_VOLTAGE = 10;
    public static final int BATTERY_STATUS = 11;
    /**
     * Field 12 is the one the static block gives a component whose first argument is 13, the
     * SEARCH_COUNT number.
     */
    public static final int X_UINT8_SEARCH_COUNT = 12;
    public static final int SEARCH_COUNT = 13;
    public static final int CONNECT_COUNT = 14;
    public static final int RX_PASS_COUNT = 15;
    /**
     * Messages
     */
    public static final int RX_FAIL_COUNT = 16;
    public static final int SOFTWARE_VERSION_STRING = 17;

    /**
     * Template registered under message number 23, the same number the no-argument constructor
     * asks MessageFactory for; it is filled once during class initialization, and no code shown
     * here changes it afterwards.
     */
    protected static final Mesg DEVICE_INFO = new Mesg("device_info", 23);

    static {
        // timestamp
        DEVICE_INFO.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s",
                false, Profile.BaseType.DATE_TIME));

        // device_index
        DEVICE_INFO.addField(new FieldDefinition("device_index", 0, 2, 1.0, 0.0, "",
                false, Profile.BaseType.DEVICE_INDEX));

        // device_type
        DEVICE_INFO.addField(new FieldDefinition("device_type", 1, 2, 1.0, 0.0, "",
                false, Profile.BaseType.UINT8));
        // fields.get(2) is a list position, not field number 2: after timestamp, device_index and
        // device_type are added, position 2 is device_type. Each subfield gets its entry right
        // after it is added, so subFields.get(0) here is ble_device_type.
        DEVICE_INFO.fields.get(2).subFields.add(new MesgFilter("ble_device_type", 2, 1.0, 0.0, ""));
        // The entry refers to field 25, source_type; the four device_type subfields differ only in
        // the source_type value they are tied to, here 3, then 1, 0 and 5.
        DEVICE_INFO.fields.get(2).subFields.get(0).addEntry(25, 3L);
        DEVICE_INFO.fields.get(2).subFields.add(new MesgFilter("antplus_device_type", 2, 1.0, 0.0, ""));
        DEVICE_INFO.fields.get(2).subFields.get(1).addEntry(25, 1L);

        // Subfields keep add order, ble 0, antplus 1, ant 2, local 3, and those positions are the
        // selectors that getBleDeviceType through getLocalDeviceType pass.
        DEVICE_INFO.fields.get(2).subFields.add(new MesgFilter("ant_device_type", 2, 1.0, 0.0, ""));
        DEVICE_INFO.fields.get(2).subFields.get(2).addEntry(25, 0L);
        DEVICE_INFO.fields.get(2).subFields.add(new MesgFilter("local_device_type", 2, 1.0, 0.0, ""));
        DEVICE_INFO.fields.get(2).subFields.get(3).addEntry(25, 5L);

        // manufacturer
        DEVICE_INFO.addField(new FieldDefinition("manufacturer", 2, 132, 1.0, 0.0, "",
                false, Profile.BaseType.MANUFACTURER));

        // serial_number
        DEVICE_INFO.addField(new FieldDefinition("serial_number", 3, 140, 1.0, 0.0, "",
                false, Profile.BaseType.UINT32Z));

        // product
        DEVICE_INFO.addField(new FieldDefinition("product", 4, 132, 1.0, 0.0, "", false,
                Profile.BaseType.UINT16));
        // Position 5 is product, the sixth field added; adding or reordering any earlier addField
        // call would attach these subfields to a different field.
        DEVICE_INFO.fields.get(5).subFields.add(new MesgFilter("favero_product", 132, 1.0, 0.0, ""));
        // Product subfield entries refer to field 2, manufacturer.
        DEVICE_INFO.fields.get(5).subFields.get(0).addEntry(2, 263L);
        DEVICE_INFO.fields.get(5).subFields.add(new MesgFilter("garmin_product", 132, 1.0, 0.0, ""));
        // All four entries go to subFields.get(1), so garmin_product is tied to four manufacturer
        // values, 1, 15, 13 and 89, while favero_product has only 263.
        DEVICE_INFO.fields.get(5).subFields.get(1).addEntry(2, 1L);
        DEVICE_INFO.fields.get(5).subFields.get(1).addEntry(2, 15L);
        DEVICE_INFO.fields.get(5).subFields.get(1).addEntry(2, 13L);
        DEVICE_INFO.fields.get(5).subFields.get(1).addEntry(2, 89L);

        // software_version
        DEVICE_INFO.addField(new FieldDefinition("software_version", 5, 132, 100.0, 0.0, "",
                false, Profile.BaseType.UINT16));

        // hardware_version
        DEVICE_INFO.addField(new FieldDefinition("hardware_version", 6, 2, 1.0, 0.0, "",
                false, Profile.BaseType.UINT8));

        // cum_operating_time
        DEVICE_INFO.addField(new FieldDefinition("cum_operating_time", 7, 134, 1.0, 0.0,
                "s", false, Profile.BaseType.UINT32));

        // cum_training_time
        DEVICE_INFO.addField(new FieldDefinition("cum_training_time", 8, 134, 1.0, 0.0,
                "s", false, Profile.BaseType.UINT32));

        // reception
        DEVICE_INFO.addField(new FieldDefinition("reception", 9, 2, 1.0, 0.0, "%",
                false, Profile.BaseType.UINT8));

        // battery_voltage
        DEVICE_INFO.addField(new FieldDefinition("battery_voltage", 10, 132, 256.0, 0.0, "V",
                false, Profile.BaseType.UINT16));

        // battery_status
        DEVICE_INFO.addField(new FieldDefinition("battery_status", 11, 2, 1.0, 0.0, "",
                false, Profile.BaseType.BATTERY_STATUS));

        // x_uint8_search_count
        DEVICE_INFO.addField(new FieldDefinition("x_uint8_search_count", 12, 2, 1.0, 0.0,
                "", false, Profile.BaseType.UINT8));

        // search_count
        DEVICE_INFO.fields.get(13).components.add(new ComponentDefinition(13, false, 8, 1.0, 0.0));
        // The components.add call just above runs while x_uint8_search_count, field 12, is the
        // last field added and sits at position 13, so the component is attached to field 12 and
        // names 13, this search_count, as its first argument.
        DEVICE_INFO.addField(new FieldDefinition("search_count", 13, 132, 1.0, 0.0, "",
                false, Profile.BaseType.UINT16));

        // connect_count
        DEVICE_INFO.addField(new FieldDefinition("connect_count", 14, 132, 1.0, 0.0, "",
                false, Profile.BaseType.UINT16));

        // rx_pass_count
        DEVICE_INFO.addField(new FieldDefinition("rx_pass_count", 15, 134, 1.0, 0.0,
                "messages", false, Profile.BaseType.UINT32));

        // rx_fail_count
        DEVICE_INFO.addField(new FieldDefinition("rx_fail_count", 16, 134, 1.0, 0.0,
                "messages", false, Profile.BaseType.UINT32));

        // software_version_string
        DEVICE_INFO.addField(new FieldDefinition("software_version_string", 17, 7, 1.0, 0.0,
                "", false, Profile.BaseType.STRING));

        // sensor_position
        DEVICE_INFO.addField(new FieldDefinition("sensor_position", 18, 0, 1.0, 0.0, "",
                false, Profile.BaseType.BODY_LOCATION));

        // descriptor
        DEVICE_INFO.addField(new FieldDefinition("descriptor", 19, 7, 1.0, 0.0, "",
                false, Profile.BaseType.STRING));

        // ant_transmission_type
        DEVICE_INFO.addField(new FieldDefinition("ant_transmission_type", 20, 10, 1.0, 0.0,
                "", false, Profile.BaseType.UINT8Z));

        // ant_device_number
        DEVICE_INFO.addField(new FieldDefinition("ant_device_number", 21, 139, 1.0, 0.0,
                "", false, Profile.BaseType.UINT16Z));

        // ant_network
        DEVICE_INFO.addField(new FieldDefinition("ant_network", 22, 0, 1.0, 0.0, "",
                false, Profile.BaseType.ANT_NETWORK));

        // ant_channel_type
        DEVICE_INFO.addField(new FieldDefinition("ant_channel_type", 23, 2, 1.0, 0.0, "",
                false, Profile.BaseType.ANT_CHANNEL_TYPE));

        // ant_channel_id
        DEVICE_INFO.addField(new FieldDefinition("ant_channel_id", 24, 140, 1.0, 0.0, "",
                false, Profile.BaseType.ANT_CHANNEL_ID));

        // source_type
        DEVICE_INFO.addField(new FieldDefinition("source_type", 25, 0, 1.0, 0.0, "",
                false, Profile.BaseType.SOURCE_TYPE));

        // device_condition
        DEVICE_INFO.addField(new FieldDefinition("device_condition", 26, 10, 1.0, 0.0, "",
                false, Profile.BaseType.DEVICE_CONDITION_BITS_0));

        // product_name
        DEVICE_INFO.addField(new FieldDefinition("product_name", 27, 7, 1.0, 0.0, "", false,
                Profile.BaseType.STRING));

        // calibration_status
        DEVICE_INFO.addField(new FieldDefinition("calibration_status", 28, 2, 1.0, 0.0, "",
                false, Profile.BaseType.DEVICE_INFO_CALIBRATION_STATE));

        // ble_address
        DEVICE_INFO.addField(new FieldDefinition("ble_address", 29, 2, 1.0, 0.0, "",
                false, Profile.BaseType.UINT8));

        // ble_addr_type
        DEVICE_INFO.addField(new FieldDefinition("ble_addr_type", 30, 2, 1.0, 0.0, "",
                false, Profile.BaseType.UINT8));

        // collision_count
        DEVICE_INFO.addField(new FieldDefinition("collision_count", 31, 134, 1.0, 0.0, "",
                false, Profile.BaseType.UINT32));

        // battery_level
        DEVICE_INFO.addField(new FieldDefinition("battery_level", 32, 2, 1.0, 0.0, "%",
                false, Profile.BaseType.UINT8));

        // checksum
        DEVICE_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.BaseType.CHECKSUM));

        // pad
        DEVICE_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false,
                Profile.BaseType.BYTE));
    }

    /**
     * Gets a new Mesg from MessageFactory for number 23, matching DEVICE_INFO, and hands it to the
     * Mesg(Mesg) super constructor.
     */
    public DeviceInfoMessage() {
        super(MessageFactory.createMesg(23));
    }

    /**
     * Wraps an existing Mesg so its fields can be read and written through the typed accessors
     * below.
     */
    public DeviceInfoMessage(Mesg msg) {
        super(msg);
    }

    /**
     * Reads field 253 at index 0 as a long and converts it with timestampToDateTime; setTimestamp
     * writes back DateTime.getTimestamp(), so both sides use the same raw count.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * getTimestamp() is called on the argument first, so a null DateTime throws
     * NullPointerException and nothing is written.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Value index 0 with selector SUBFIELD_INDEX_MAIN_FIELD is the pattern every plain accessor here follows; only the
     * subfield accessors pass a different selector, and only ble_address uses other indexes.
     */
    public Short getDeviceIndex() {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDeviceIndex(Short deviceIndex) {
        setFieldValue(0, 0, deviceIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads device_type directly; the next four getters read the same field 1 through a subfield
     * selector instead.
     */
    public Short getDeviceType() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDeviceType(Short deviceType) {
        setFieldValue(1, 0, deviceType, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Selector 0 picks ble_device_type, the first subfield built on device_type and tied to
     * source_type 3.
     */
    public Short getBleDeviceType() {
        return getFieldShortValue(1, 0, 0);
    }

    public void setBleDeviceType(Short value) {
        setFieldValue(1, 0, value, 0);
    }

    /**
     * Selector 1, antplus_device_type, tied to source_type 1.
     */
    public Short getAntplusDeviceType() {
        return getFieldShortValue(1, 0, 1);
    }

    public void setAntplusDeviceType(Short value) {
        setFieldValue(1, 0, value, 1);
    }

    /**
     * Selector 2, ant_device_type, tied to source_type 0.
     */
    public Short getAntDeviceType() {
        return getFieldShortValue(1, 0, 2);
    }

    public void setAntDeviceType(Short value) {
        setFieldValue(1, 0, value, 2);
    }

    /**
     * Selector 3, local_device_type, tied to source_type 5.
     */
    public Short getLocalDeviceType() {
        return getFieldShortValue(1, 0, 3);
    }

    public void setLocalDeviceType(Short value) {
        setFieldValue(1, 0, value, 3);
    }

    /**
     * Field 2 is the manufacturer value the product subfield filters refer to.
     */
    public Integer getManufacturer() {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setManufacturer(Integer manufacturer) {
        setFieldValue(2, 0, manufacturer, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSerialNumber() {
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSerialNumber(Long serialNumber) {
        setFieldValue(3, 0, serialNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Plain product value; the two getters after it read field 4 through the subfields built at
     * template position 5.
     */
    public Integer getProduct() {
        return getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setProduct(Integer product) {
        setFieldValue(4, 0, product, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Selector 0, favero_product, the subfield whose filter names manufacturer 263.
     */
    public Integer getFaveroProduct() {
        return getFieldIntegerValue(4, 0, 0);
    }

    public void setFaveroProduct(Integer value) {
        setFieldValue(4, 0, value, 0);
    }

    /**
     * Selector 1, garmin_product, the subfield whose filter lists four manufacturer values.
     */
    public Integer getGarminProduct() {
        return getFieldIntegerValue(4, 0, 1);
    }

    public void setGarminProduct(Integer value) {
        setFieldValue(4, 0, value, 1);
    }

    /**
     * Scale: 100
     */
    public Float getSoftwareVersion() {
        // Read as Float, like battery_voltage, because field 5 is registered with scale 100.0
        // rather than the 1.0 used by the integer-read fields.
        return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scale: 100
     */
    public void setSoftwareVersion(Float softwareVersion) {
        setFieldValue(5, 0, softwareVersion, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHardwareVersion() {
        return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHardwareVersion(Short hardwareVersion) {
        setFieldValue(6, 0, hardwareVersion, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: seconds
     */
    public Long getCumOperatingTime() {
        return getFieldLongValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: seconds
     */
    public void setCumOperatingTime(Long cumOperatingTime) {
        setFieldValue(7, 0, cumOperatingTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: s
     */
    public Long getCumTrainingTime() {
        return getFieldLongValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: s
     */
    public void setCumTrainingTime(Long value) {
        setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: %
     */
    public Short getReception() {
        return getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: %
     */
    public void setReception(Short reception) {
        setFieldValue(9, 0, reception, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scale: 256; Units: V
     */
    public Float getBatteryVoltage() {
        // Field 10 is registered with scale 256.0 and unit V, matching the 256 * V note on
        // BATTERY_VOLTAGE, and is read through the float accessor.
        return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scale: 256; Units: V
     */
    public void setBatteryVoltage(Float batteryVoltage) {
        setFieldValue(10, 0, batteryVoltage, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returned as a raw Short although the template types it BATTERY_STATUS; unlike
     * sensor_position, no enum conversion is done here.
     */
    public Short getBatteryStatus() {
        return getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBatteryStatus(Short batteryStatus) {
        setFieldValue(11, 0, batteryStatus, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 12 as stored; the component the static block hangs on it targets field 13, which
     * getSearchCount reads separately.
     */
    public Short getXUint8SearchCount() {
        return getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXUint8SearchCount(Short xUint8SearchCount) {
        setFieldValue(12, 0, xUint8SearchCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSearchCount() {
        return getFieldIntegerValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSearchCount(Integer value) {
        setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getConnectCount() {
        return getFieldIntegerValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setConnectCount(Integer connectCount) {
        setFieldValue(14, 0, connectCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: messages
     */
    public Long getRxPassCount() {
        return getFieldLongValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: messages
     */
    public void setRxPassCount(Long rxPassCount) {
        setFieldValue(15, 0, rxPassCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: messages
     */
    public Long getRxFailCount() {
        return getFieldLongValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: messages
     */
    public void setRxFailCount(Long rxFailCount) {
        setFieldValue(16, 0, rxFailCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Read at index 0 like the numeric fields; descriptor and product_name use the same string
     * accessor.
     */
    public String getSoftwareVersionString() {
        return getFieldStringValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSoftwareVersionString(String value) {
        setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SensorPosition getSensorPosition() {
        Short value = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A missing value comes back as null and is returned as such instead of being passed to
        // SensorPosition.fromValue.
        if (value == null) {
            return null;
        }

        return SensorPosition.fromValue(value);
    }

    public void setSensorPosition(SensorPosition sensorPosition) {
        // sensorPosition.value is read before the call, so a null argument throws
        // NullPointerException; the short is boxed with Short.valueOf to match the other setters.
        setFieldValue(18, 0, Short.valueOf(sensorPosition.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getDescriptor() {
        return getFieldStringValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDescriptor(String descriptor) {
        setFieldValue(19, 0, descriptor, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAntTransmissionType() {
        return getFieldShortValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAntTransmissionType(Short antTransmissionType) {
        setFieldValue(20, 0, antTransmissionType, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAntDeviceNumber() {
        return getFieldIntegerValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAntDeviceNumber(Integer value) {
        setFieldValue(21, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public AntNetwork getAntNetwork() {
        Short value = getFieldShortValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // Same null handling as getSensorPosition: no value gives null, not an AntNetwork.
        if (value == null) {
            return null;
        }

        return AntNetwork.fromValue(value);
    }

    public void setAntNetwork(AntNetwork value) {
        // Unlike the Short setters, which pass their argument through, this dereferences value, so
        // null throws NullPointerException.
        setFieldValue(22, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAntChannelType() {
        return getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAntChannelType(Short antChannelType) {
        setFieldValue(23, 0, antChannelType, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getAntChannelId() {
        return getFieldLongValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAntChannelId(Long antChannelId) {
        setFieldValue(24, 0, antChannelId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SourceType getSourceType() {
        Short value = getFieldShortValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // No value gives null before SourceType.fromValue is reached.
        if (value == null) {
            return null;
        }

        return SourceType.fromValue(value);
    }

    public void setSourceType(SourceType value) {
        // A null SourceType throws NullPointerException when value.value is read.
        setFieldValue(25, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Device condition stays a raw Short although the template types it DEVICE_CONDITION_BITS_0.
     */
    public Short getDeviceCondition() {
        return getFieldShortValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDeviceCondition(Short value) {
        setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getProductName() {
        return getFieldStringValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setProductName(String productName) {
        setFieldValue(27, 0, productName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Raw Short as well; the template types it DEVICE_INFO_CALIBRATION_STATE, but no conversion is
     * applied.
     */
    public Short getCalibrationStatus() {
        return getFieldShortValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCalibrationStatus(Short value) {
        setFieldValue(28, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * ble_address is the only field read at indexes other than 0; this count bounds the index
     * passed to getBleAddress(int).
     */
    public int getNumBleAddress() {
        return getNumFieldValues(29, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getBleAddress(int index) {
        return getFieldShortValue(29, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * All ble_address values in one array, instead of one getBleAddress(int) call per index.
     */
    public Short[] getBleAddress() {
        return getFieldShortValues(29, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes only the value at index, so a full address takes one call per element.
     */
    public void setBleAddress(int index, Short bleAddress) {
        setFieldValue(29, index, bleAddress, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getBleAddrType() {
        return getFieldShortValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBleAddrType(Short bleAddrType) {
        setFieldValue(30, 0, bleAddrType, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getCollisionCount() {
        return getFieldLongValue(31, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCollisionCount(Long collisionCount) {
        setFieldValue(31, 0, collisionCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: %
     */
    public Short getBatteryLevel() {
        return getFieldShortValue(32, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Units: %
     */
    public void setBatteryLevel(Short value) {
        setFieldValue(32, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Read as Short although the template types it CHECKSUM.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The only field read through getFieldByteValue, matching the BYTE type pad is registered
     * with.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
