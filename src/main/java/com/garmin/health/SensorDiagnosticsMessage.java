/*
 * Typed wrapper over a FIT message whose profile is registered as "vector_field_data" with message
 * number 102, with a getter and a setter for each field, keyed by its field number. The static
 * PROFILE lists each field's name, number, scale, offset, units and base type once, and the
 * accessors read or write the underlying Mesg by the same numbers. A new instance starts from
 * MessageFactory.createMesg(102), while the other constructor wraps an existing Mesg. The accessors
 * use literal field numbers rather than the constants, so the constants, PROFILE and accessors
 * must be changed together.
 */
package com.garmin.health;

public class SensorDiagnosticsMessage extends Mesg {
    /**
     * The constants are declared out of numeric order; the profile and accessors below use the
     * same numbers as literals, not these names.
     */
    public static final int MIN_TEMPERATURE_FIELD_NUM = 18;

    public static final int MAX_TEMPERATURE_FIELD_NUM = 19;

    public static final int ACCEL_SLEEP_TIME_FIELD_NUM = 20;

    public static final int CLOCK_ERROR_COUNT_FIELD_NUM = 21;

    public static final int QUERY_COUNT_FIELD_NUM = 22;

    public static final int SAMPLE_COUNT_FIELD_NUM = 23;

    public static final int QUERY_FAIL_COUNT_FIELD_NUM = 24;

    public static final int SAMPLE_FAIL_COUNT_FIELD_NUM = 25;

    public static final int SPINDLE_DISCONNECT_COUNT_FIELD_NUM = 26;

    public static final int SPINDLE_CONSECUTIVE_FAIL_COUNT_FIELD_NUM = 27;

    public static final int SPINDLE_ON_TIME_FIELD_NUM = 28;

    public static final int CYCLE_COUNT_FIELD_NUM = 30;

    public static final int INSTALL_ANGLE_FIELD_NUM = 31;

    public static final int CRANK_LENGTH_FIELD_NUM = 32;

    public static final int PREV_RESET_TYPE_FIELD_NUM = 33;

    public static final int SPINDLE_OFF_TIME_FIELD_NUM = 29;

    public static final int CONTROL_BITS_FIELD_NUM = 11;

    public static final int OPERATING_TIME_FIELD_NUM = 12;

    public static final int RF_ON_TIME_FIELD_NUM = 13;

    public static final int RESETS_FIELD_NUM = 14;

    public static final int ACCEL_ON_TIME_FIELD_NUM = 15;

    public static final int WATCHDOG_RESETS_FIELD_NUM = 16;

    public static final int HARDWARE_RESETS_FIELD_NUM = 17;

    /**
     * Checksum and pad use 252 and 251, next to the timestamp at 253 and apart from the data
     * fields numbered 0 to 33.
     */
    public static final int CHECKSUM_FIELD_NUM = 252;

    public static final int PAD_FIELD_NUM = 251;

    public static final int TIMESTAMP_FIELD_NUM = 253;

    public static final int DEVICE_INDEX_FIELD_NUM = 0;

    public static final int VERSION_FIELD_NUM = 1;

    public static final int SERIAL_NUMBER_FIELD_NUM = 2;

    public static final int HARDWARE_MINOR_VERSION_FIELD_NUM = 3;

    public static final int HARDWARE_MAJOR_VERSION_FIELD_NUM = 4;

    public static final int PRODUCT_FIELD_NUM = 5;

    public static final int SOFTWARE_MINOR_VERSION_FIELD_NUM = 6;

    public static final int SOFTWARE_MAJOR_VERSION_FIELD_NUM = 7;

    public static final int SOFTWARE_DEVELOPMENT_VERSION_FIELD_NUM = 8;

    public static final int SPECIAL_FIELD_NUM = 9;

    public static final int CUSTOMIZATION_FIELD_NUM = 10;

    /**
     * Built once in the static initializer and shared by all instances; fields are added in number
     * order, except that checksum and pad come last.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("vector_field_data", 102);
        // Each entry gives the name, field number, a numeric code, scale, offset, units, a boolean
        // that is false for every field here, and the base type. Most fields use scale 1 and
        // offset 0, so their raw and reported values match.
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("device_index", 0, 2, 1.0D, 0.0D, "", false, Profile.BaseType.DEVICE_INDEX));
        PROFILE.addField(new FieldDefinition("version", 1, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("serial_number", 2, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("hardware_minor_version", 3, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("hardware_major_version", 4, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("product", 5, 7, 1.0D, 0.0D, "", false, Profile.BaseType.STRING));
        PROFILE.addField(new FieldDefinition("software_minor_version", 6, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("software_major_version", 7, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("software_development_version", 8, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("special", 9, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("customization", 10, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("control_bits", 11, 139, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16Z));
        PROFILE.addField(new FieldDefinition("operating_time", 12, 140, 1.0D, 0.0D, "s", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("rf_on_time", 13, 140, 1.0D, 0.0D, "s", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("resets", 14, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("accel_on_time", 15, 140, 1.0D, 0.0D, "s", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("watchdog_resets", 16, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("hardware_resets", 17, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        // The temperatures are the only fields with a non-zero offset. Under FIT's rule value =
        // raw / scale − offset, a raw 9600 becomes 9600 / 32 − 273 = 27 C.
        PROFILE.addField(new FieldDefinition("min_temperature", 18, 139, 32.0D, 273.0D, "C", false, Profile.BaseType.UINT16Z));
        PROFILE.addField(new FieldDefinition("max_temperature", 19, 139, 32.0D, 273.0D, "C", false, Profile.BaseType.UINT16Z));
        PROFILE.addField(new FieldDefinition("accel_sleep_time", 20, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("clock_error_count", 21, 10, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("query_count", 22, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("sample_count", 23, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("query_fail_count", 24, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("sample_fail_count", 25, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("spindle_disconnect_count", 26, 139, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16Z));
        PROFILE.addField(new FieldDefinition("spindle_consecutive_fail_count", 27, 139, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16Z));
        PROFILE.addField(new FieldDefinition("spindle_on_time", 28, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("spindle_off_time", 29, 140, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32Z));
        PROFILE.addField(new FieldDefinition("cycle_count", 30, 139, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16Z));
        // Install angle and crank length also have scales other than 1, which is why their
        // accessors use Float while the unscaled 16-bit fields use Integer.
        PROFILE.addField(new FieldDefinition("install_angle", 31, 132, 182.04444D, 0.0D, "degrees", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("crank_length", 32, 132, 65536.0D, 0.0D, "m", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("prev_reset_type", 33, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Starts from what MessageFactory.create returns for message number 102, the same number the
     * profile is registered under.
     */
    public SensorDiagnosticsMessage() {
        super(MessageFactory.createMesg(102));
    }

    /**
     * Wraps a message that already exists and keeps whatever field values it holds.
     */
    public SensorDiagnosticsMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Stores the DateTime's raw timestamp in field 253; a null argument throws
     * NullPointerException before anything is written.
     */
    public void setTimestamp(DateTime value) {
        setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Every single-valued setter writes index 0 of its field, and every accessor passes the same
     * trailing SUBFIELD_INDEX_MAIN_FIELD argument.
     */
    public void setAccelOnTime(Long value) {
        setFieldValue(15, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setOperatingTime(Long value) {
        setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * UINT8Z fields are exchanged as Short, UINT16 and UINT16Z fields as Integer, and UINT32Z
     * fields as Long, each wide enough for the unsigned range of its field.
     */
    public void setCustomization(Short value) {
        setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDeviceIndex(Short value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVersion(Integer value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHardwareMinorVersion(Short value) {
        setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHardwareResets(Short value) {
        setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSerialNumber(Long value) {
        setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSoftwareDevelopmentVersion(Short value) {
        setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSoftwareMajorVersion(Short value) {
        setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Product is the only STRING field in the profile.
     */
    public void setProduct(String value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpecial(Short value) {
        setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Field 20 is the only field with indexed accessors; this returns how many values it holds,
     * not any one of them.
     */
    public int getAccelSleepTimeRaw() {
        return getNumFieldValues(20, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWatchdogResets(Short value) {
        setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setControlBits(Integer value) {
        setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCycleCount(Integer value) {
        setFieldValue(30, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Float because the profile gives this field a scale of 32 and an offset of 273, in units of
     * C; the minimum temperature setter works the same way.
     */
    public void setMaxTemperature(Float value) {
        setFieldValue(19, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMinTemperature(Float value) {
        setFieldValue(18, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setQueryFailCount(Long value) {
        setFieldValue(24, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHardwareMajorVersion(Short value) {
        setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSampleCount(Long value) {
        setFieldValue(23, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSampleFailCount(Long value) {
        setFieldValue(25, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setResets(Short value) {
        setFieldValue(14, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpindleOffTime(Long value) {
        setFieldValue(29, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Field 15 is in seconds according to its profile units, as are operating time (12) and RF on
     * time (13).
     */
    public Long getAccelOnTime() {
        return getFieldLongValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSoftwareMinorVersion(Short value) {
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Read as a Short to match setChecksum; nothing in this class computes the checksum.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getClockErrorCount() {
        return getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads one element of field 20; getAccelSleepTimeRaw gives the count that bounds the index.
     */
    public Long getAccelSleepTime(int index) {
        return getFieldLongValue(20, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Unlike the other setters, this one writes the element at the index the caller chooses
     * instead of index 0.
     */
    public void setAccelSleepTime(int index, Long value) {
        setFieldValue(20, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setInstallAngle(Float value) {
        setFieldValue(31, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClockErrorCount(Short value) {
        setFieldValue(21, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setQueryCount(Long value) {
        setFieldValue(22, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpindleDisconnectCount(Integer value) {
        setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRfOnTime(Long value) {
        setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpindleOnTime(Long value) {
        setFieldValue(28, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every field-20 value at once as a Long array.
     */
    public Long[] getAccelSleepTimes() {
        return getFieldLongValues(20, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Crank length is a Float in metres because field 32 has a scale of 65536 in the profile.
     */
    public void setCrankLength(Float value) {
        setFieldValue(32, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPrevResetType(Integer value) {
        setFieldValue(33, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpindleConsecutiveFailCount(Integer value) {
        setFieldValue(27, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Pad is a BYTE field in the profile, so it is handled as a Byte.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getOperatingTime() {
        return getFieldLongValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Integer because field 33 is a plain UINT16 with scale 1.
     */
    public Integer getPrevResetType() {
        return getFieldIntegerValue(33, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the STRING field 5 as given, with no scaling.
     */
    public String getProduct() {
        return getFieldStringValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getQueryCount() {
        return getFieldLongValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getQueryFailCount() {
        return getFieldLongValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getResets() {
        return getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getRfOnTime() {
        return getFieldLongValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSampleCount() {
        return getFieldLongValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSampleFailCount() {
        return getFieldLongValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSerialNumber() {
        return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSoftwareDevelopmentVersion() {
        return getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSoftwareMajorVersion() {
        return getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSoftwareMinorVersion() {
        return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSpecial() {
        return getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSpindleConsecutiveFailCount() {
        return getFieldIntegerValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSpindleDisconnectCount() {
        return getFieldIntegerValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSpindleOffTime() {
        return getFieldLongValue(29, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSpindleOnTime() {
        return getFieldLongValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getVersion() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getWatchdogResets() {
        return getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Converts the raw field-253 value through timestampToDateTime, the reverse of setTimestamp.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Integer getControlBits() {
        return getFieldIntegerValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Crank length, install angle and the two temperatures are the only Float getters, one for
     * each field with a scale other than 1.
     */
    public Float getCrankLength() {
        return getFieldFloatValue(32, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getCustomization() {
        return getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getCycleCount() {
        return getFieldIntegerValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDeviceIndex() {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHardwareMajorVersion() {
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHardwareMinorVersion() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHardwareResets() {
        return getFieldShortValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getInstallAngle() {
        return getFieldFloatValue(31, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reported in C, as the profile's units give for both temperature fields.
     */
    public Float getMaxTemperature() {
        return getFieldFloatValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMinTemperature() {
        return getFieldFloatValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
