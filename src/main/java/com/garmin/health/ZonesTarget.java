/*
 * Typed view of message 7, zones_target: heart-rate and power thresholds, zone calculation types,
 * max MET, several BOOL flags, power zone mode, drag area, and critical swim speed with its
 * timestamp. PROFILE defines the fields once when the class loads, and the accessors read and
 * write them on the instance by field number. Enum-like fields cross the API as HrCalcType,
 * PwrCalcType, PowerZoneMode or TriBool, converted through each type's value and fromValue. Their
 * getters return null instead of converting when the field holds no value.
 */
package com.garmin.health;

/**
 * This class represents the Zones targets.
 */
public class ZonesTarget extends Mesg {
    /**
     * Each constant is the field number used both in PROFILE and in the accessors; keep the three
     * in step when changing any of them.
     */
    public static final int MESSAGE_INDEX = 254;
    public static final int MAX_HEART_RATE = 1;
    public static final int THRESHOLD_HEART_RATE = 2;
    public static final int FUNCTIONAL_THRESHOLD_POWER = 3;
    public static final int HR_CALC_TYPE = 5;
    public static final int PWR_CALC_TYPE = 7;
    public static final int MAX_MET = 8;
    public static final int HR_ZONES_DEFAULT = 9;
    public static final int AUTO_MAX_HR_ENABLED = 10;
    public static final int THRESHOLD_HEART_RATE_AUTO_DETECTED = 11;
    public static final int FTP_AUTO_DETECTED = 12;
    public static final int POWER_ZONE_MODE = 13;
    public static final int COEFFICIENT_OF_DRAG_AREA = 14;
    public static final int CRITICAL_SWIM_SPEED = 15;
    public static final int CRITICAL_SWIM_SPEED_TIMESTAMP = 16;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Built once at class load and shared; the accessors never refer to it.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("zones_target", 7);

        {
            // message_index has its own MESSAGE_INDEX type but is read and written as a plain
            // Integer.
            FieldDefinition def = new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX);
            PROFILE.addField(def);
        }

        {
            // Heart rates are UINT8 and so travel as Short, since 255 exceeds Byte's 127.
            FieldDefinition def = new FieldDefinition("max_heart_rate", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("threshold_heart_rate", 2, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            // UINT16 power is widened to Integer because 65535 exceeds Short's 32767.
            FieldDefinition def = new FieldDefinition("functional_threshold_power", 3, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            // Enum-typed definition: the setter narrows HrCalcType.value to short and the getter
            // rebuilds the enum with fromValue.
            FieldDefinition def = new FieldDefinition("hr_calc_type", 5, 0, 1.0, 0.0, "", false, Profile.BaseType.HR_ZONE_CALC);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("pwr_calc_type", 7, 0, 1.0, 0.0, "", false, Profile.BaseType.PWR_ZONE_CALC);
            PROFILE.addField(def);
        }

        {
            // The fourth argument here is 1024.0 rather than 1.0, and the accessors use Float, as
            // for every such field in this message.
            FieldDefinition def = new FieldDefinition("max_met", 8, 132, 1024.0, 0.0, "", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            // The BOOL flags pass through TriBool in both directions.
            FieldDefinition def = new FieldDefinition("hr_zones_default", 9, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("auto_max_hr_enabled", 10, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("threshold_heart_rate_auto_detected", 11, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("ftp_auto_detected", 12, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            // Read and written through PowerZoneMode rather than as a number.
            FieldDefinition def = new FieldDefinition("power_zone_mode", 13, 0, 1.0, 0.0, "", false, Profile.BaseType.POWER_ZONE_MODE);
            PROFILE.addField(def);
        }

        {
            // Fourth argument 1000.0 with units m^2; handled as Float like the other fields whose
            // fourth argument is not 1.0.
            FieldDefinition def = new FieldDefinition("coefficient_of_drag_area", 14, 132, 1000.0, 0.0, "m^2", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            // Fourth argument 1.0, so the speed stays an Integer in mm/s.
            FieldDefinition def = new FieldDefinition("critical_swim_speed", 15, 132, 1.0, 0.0, "mm/s", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            // DATE_TIME: stored as the long from DateTime.getTimestamp() and turned back with
            // timestampToDateTime.
            FieldDefinition def = new FieldDefinition("critical_swim_speed_timestamp", 16, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE);
            PROFILE.addField(def);
        }
    }

    /**
     * Default constructor
     */
    public ZonesTarget() {
        // Message number 7 must match the one PROFILE is built with.
        super(MessageFactory.createMesg(7));
    }

    /**
     * Constructor
     */
    public ZonesTarget(Mesg mesg) {
        // Wraps an existing message; this constructor itself does not check its number.
        super(mesg);
    }

    /**
     * Set message_index field
     *
     * @param messageIndex
     */
    public void setMessageIndex(Integer messageIndex) {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set max_heart_rate field
     *
     * @param maxHeartRate
     */
    public void setMaxHeartRate(Short maxHeartRate) {
        setFieldValue(1, 0, maxHeartRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set threshold_heart_rate field
     *
     * @param thresholdHeartRate
     */
    public void setThresholdHeartRate(Short thresholdHeartRate) {
        setFieldValue(2, 0, thresholdHeartRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set functional_threshold_power field
     *
     * @param functionalThresholdPower
     */
    public void setFunctionalThresholdPower(Integer functionalThresholdPower) {
        setFieldValue(3, 0, functionalThresholdPower, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hr_calc_type field
     *
     * @param hrCalcType
     */
    public void setHrCalcType(HrCalcType hrCalcType) {
        // A null enum argument throws NullPointerException on .value.
        setFieldValue(5, 0, hrCalcType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pwr_calc_type field
     *
     * @param pwrCalcType
     */
    public void setPwrCalcType(PwrCalcType pwrCalcType) {
        setFieldValue(7, 0, pwrCalcType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set max_met field
     *
     * @param maxMet
     */
    public void setMaxMet(Float maxMet) {
        // Takes Float, matching getMaxMet and the 1024.0 definition.
        setFieldValue(8, 0, maxMet, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hr_zones_default field
     *
     * @param hrZonesDefault
     */
    public void setHrZonesDefault(TriBool hrZonesDefault) {
        // A null TriBool throws NullPointerException here, as in the other flag setters.
        setFieldValue(9, 0, (Short) hrZonesDefault.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set auto_max_hr_enabled field
     *
     * @param autoMaxHrEnabled
     */
    public void setAutoMaxHrEnabled(TriBool autoMaxHrEnabled) {
        setFieldValue(10, 0, (Short) autoMaxHrEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set threshold_heart_rate_auto_detected field
     *
     * @param thresholdHeartRateAutoDetected
     */
    public void setThresholdHeartRateAutoDetected(TriBool thresholdHeartRateAutoDetected) {
        setFieldValue(11, 0, (Short) thresholdHeartRateAutoDetected.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set ftp_auto_detected field
     *
     * @param ftpAutoDetected
     */
    public void setFtpAutoDetected(TriBool ftpAutoDetected) {
        setFieldValue(12, 0, (Short) ftpAutoDetected.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set power_zone_mode field
     *
     * @param powerZoneMode
     */
    public void setPowerZoneMode(PowerZoneMode powerZoneMode) {
        // PowerZoneMode.value is cast to Short, like the TriBool setters.
        setFieldValue(13, 0, (Short) powerZoneMode.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set coefficient_of_drag_area field
     * Units: m^2
     *
     * @param coefficientOfDragArea
     */
    public void setCoefficientOfDragArea(Float coefficientOfDragArea) {
        // Float, matching the 1000.0 definition and getCoefficientOfDragArea.
        setFieldValue(14, 0, coefficientOfDragArea, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set critical_swim_speed field
     * Units: mm/s
     *
     * @param criticalSwimSpeed
     */
    public void setCriticalSwimSpeed(Integer criticalSwimSpeed) {
        setFieldValue(15, 0, criticalSwimSpeed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set critical_swim_speed_timestamp field
     *
     * @param criticalSwimSpeedTimestamp
     */
    public void setCriticalSwimSpeedTimestamp(DateTime criticalSwimSpeedTimestamp) {
        // A null DateTime throws NullPointerException from getTimestamp().
        setFieldValue(16, 0, criticalSwimSpeedTimestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_index field
     *
     * @return message_index
     */
    public Integer getMessageIndex() {
        // Plain Integer; no MESSAGE_INDEX conversion is applied.
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get max_heart_rate field
     *
     * @return max_heart_rate
     */
    public Short getMaxHeartRate() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get threshold_heart_rate field
     *
     * @return threshold_heart_rate
     */
    public Short getThresholdHeartRate() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get functional_threshold_power field
     *
     * @return functional_threshold_power
     */
    public Integer getFunctionalThresholdPower() {
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hr_calc_type field
     *
     * @return hr_calc_type
     */
    public HrCalcType getHrCalcType() {
        // Checks for null first, so fromValue runs only when the field holds a value.
        Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HrCalcType.fromValue(value);
    }

    /**
     * Get pwr_calc_type field
     *
     * @return pwr_calc_type
     */
    public PwrCalcType getPwrCalcType() {
        // Same null-then-fromValue order as getHrCalcType.
        Short value = getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return PwrCalcType.fromValue(value);
    }

    /**
     * Get max_met field
     *
     * @return max_met
     */
    public Float getMaxMet() {
        return getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hr_zones_default field
     *
     * @return hr_zones_default
     */
    public TriBool getHrZonesDefault() {
        // Returns null for an empty field instead of passing null to TriBool.fromValue.
        Short value = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get auto_max_hr_enabled field
     *
     * @return auto_max_hr_enabled
     */
    public TriBool getAutoMaxHrEnabled() {
        Short value = getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get threshold_heart_rate_auto_detected field
     *
     * @return threshold_heart_rate_auto_detected
     */
    public TriBool getThresholdHeartRateAutoDetected() {
        Short value = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get ftp_auto_detected field
     *
     * @return ftp_auto_detected
     */
    public TriBool getFtpAutoDetected() {
        Short value = getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get power_zone_mode field
     *
     * @return power_zone_mode
     */
    public PowerZoneMode getPowerZoneMode() {
        // Same null-then-fromValue pattern; a stored number with no matching constant is left to
        // PowerZoneMode.fromValue.
        Short value = getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return PowerZoneMode.fromValue(value);
    }

    /**
     * Get coefficient_of_drag_area field
     * Units: m^2
     *
     * @return coefficient_of_drag_area
     */
    public Float getCoefficientOfDragArea() {
        // Returned as Float, matching the setter.
        return getFieldFloatValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get critical_swim_speed field
     * Units: mm/s
     *
     * @return critical_swim_speed
     */
    public Integer getCriticalSwimSpeed() {
        // Integer in mm/s, the same form setCriticalSwimSpeed accepts.
        return getFieldIntegerValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get critical_swim_speed_timestamp field
     *
     * @return critical_swim_speed_timestamp
     */
    public DateTime getCriticalSwimSpeedTimestamp() {
        // Inverse of setCriticalSwimSpeedTimestamp.
        return timestampToDateTime(getFieldLongValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        // Read as Byte, matching the BYTE definition.
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
