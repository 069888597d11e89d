/*
 * Typed view of message 230, vector_settings. A static PROFILE lists each field's name, number,
 * base type and units. The accessors read and write those same field numbers on the instance
 * through the inherited Mesg field methods. The public constants repeat the field numbers so
 * callers need not use literals. An instance either starts from MessageFactory.createMesg(230) or
 * wraps an existing Mesg. BOOL fields pass through TriBool, and logging_config is reached by
 * index.
 */
package com.garmin.health;

/**
 * This class represents the Vector settings.
 */
public class VectorSettings extends Mesg {
    /**
     * Each constant equals the field number used in the matching FieldDefinition and in the
     * accessors below; changing one without the others makes them address different fields.
     */
    public static final int LEFT_ANT_ID = 0;
    public static final int RIGHT_ANT_ID = 1;
    public static final int LEFT_SCALE_FACTOR = 2;
    public static final int RIGHT_SCALE_FACTOR = 3;
    public static final int POWER_PHASE_THRESHOLD = 4;
    public static final int RIDER_POSITION_THRESHOLD_TIME = 5;
    public static final int CRANKLENGTH = 6;
    public static final int LOGGING = 7;
    public static final int LOGGING_CONFIG = 8;
    public static final int TE_PS_ENABLED = 9;
    public static final int CYCLING_DYNAMICS_ENABLED = 10;
    public static final int AUTO_ZERO_OFFSET_ENABLED = 11;
    public static final int BLE_CYCLING_POWER_ENABLED = 12;
    /**
     * Checksum and pad use 252 and 251, outside the 0 to 12 block of settings fields, the same
     * numbers the other messages here use for them.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Built once when the class loads and shared by every instance; no accessor refers to it,
     * since they all work on the instance's own fields.
     */
    protected static final Mesg PROFILE;

    static {
        // The number 230 must match the one passed to MessageFactory.createMesg in the default
        // constructor, or PROFILE and new instances would describe different messages.
        PROFILE = new Mesg("vector_settings", 230);

        {
            // UINT32Z ANT ids are held as Long because unsigned 32-bit values reach 4294967295,
            // beyond Java int's maximum of 2147483647.
            FieldDefinition def = new FieldDefinition("left_ant_id", 0, 140, 1.0, 0.0, "", false, Profile.BaseType.UINT32Z);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("right_ant_id", 1, 140, 1.0, 0.0, "", false, Profile.BaseType.UINT32Z);
            PROFILE.addField(def);
        }

        {
            // Stored as UINT16 but read and written as Float; like cranklength, this definition
            // has a fourth argument other than 1.0, and every such field here is exposed as Float.
            FieldDefinition def = new FieldDefinition("left_scale_factor", 2, 132, 32768.0, 0.0, "", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("right_scale_factor", 3, 132, 32768.0, 0.0, "", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            // UINT8 fields map to Short because the largest UINT8, 255, exceeds Byte's maximum of
            // 127.
            FieldDefinition def = new FieldDefinition("power_phase_threshold", 4, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("rider_position_threshold_time", 5, 2, 1.0, 0.0, "seconds", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            // The only definition in this message with a nonzero fifth argument, -110.0, next to a
            // fourth of 2.0; callers pass and receive the crank length as a Float in mm.
            FieldDefinition def = new FieldDefinition("cranklength", 6, 2, 2.0, -110.0, "mm", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("logging", 7, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            // logging_config is the only field here accessed by element index, so it can carry
            // several values; see the indexed setter and the array and count getters.
            FieldDefinition def = new FieldDefinition("logging_config", 8, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            // The BOOL fields cross the API as TriBool, converted through TriBool.value when set
            // and TriBool.fromValue when read.
            FieldDefinition def = new FieldDefinition("te_ps_enabled", 9, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("cycling_dynamics_enabled", 10, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("auto_zero_offset_enabled", 11, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("ble_cycling_power_enabled", 12, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL);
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
    public VectorSettings() {
        // Takes its starting message from MessageFactory for number 230 rather than from PROFILE
        // directly.
        super(MessageFactory.createMesg(230));
    }

    /**
     * Constructor
     */
    public VectorSettings(Mesg mesg) {
        // Wraps an existing message; this constructor does no check that it is message 230, and
        // the accessors then work on whatever fields it already holds.
        super(mesg);
    }

    /**
     * Set left_ant_id field
     */
    public void setLeftAntId(Long leftAntId) {
        // Every accessor passes element index 0 except the logging_config ones, which use the
        // caller's index.
        setFieldValue(0, 0, leftAntId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set right_ant_id field
     */
    public void setRightAntId(Long rightAntId) {
        setFieldValue(1, 0, rightAntId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set left_scale_factor field
     */
    public void setLeftScaleFactor(Float leftScaleFactor) {
        setFieldValue(2, 0, leftScaleFactor, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set right_scale_factor field
     */
    public void setRightScaleFactor(Float rightScaleFactor) {
        setFieldValue(3, 0, rightScaleFactor, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set power_phase_threshold field
     */
    public void setPowerPhaseThreshold(Short powerPhaseThreshold) {
        setFieldValue(4, 0, powerPhaseThreshold, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set rider_position_threshold_time field
     */
    public void setRiderPositionThresholdTime(Short riderPositionThresholdTime) {
        setFieldValue(5, 0, riderPositionThresholdTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set cranklength field
     */
    public void setCranklength(Float cranklength) {
        setFieldValue(6, 0, cranklength, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set logging field
     */
    public void setLogging(Short logging) {
        setFieldValue(7, 0, logging, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set logging_config field
     */
    public void setLoggingConfig(int index, Short loggingConfig) {
        // index picks which logging_config element to write; getLoggingConfigCount reports how
        // many elements are present.
        setFieldValue(8, index, loggingConfig, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set te_ps_enabled field
     */
    public void setTePsEnabled(TriBool teEnabled) {
        // Reads teEnabled.value, so a null TriBool throws NullPointerException before anything is
        // stored; the other TriBool setters behave the same.
        setFieldValue(9, 0, (Short) teEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set cycling_dynamics_enabled field
     */
    public void setCyclingDynamicsEnabled(TriBool cyclingDynamicsEnabled) {
        setFieldValue(10, 0, (Short) cyclingDynamicsEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set auto_zero_offset_enabled field
     */
    public void setAutoZeroOffsetEnabled(TriBool autoZeroOffsetEnabled) {
        setFieldValue(11, 0, (Short) autoZeroOffsetEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set ble_cycling_power_enabled field
     */
    public void setBleCyclingPowerEnabled(TriBool bleCyclingPowerEnabled) {
        setFieldValue(12, 0, (Short) bleCyclingPowerEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get left_ant_id field
     *
     * @return left_ant_id
     */
    public Long getLeftAntId() {
        // Boxed return types let the getters yield null, which the TriBool getters below check for
        // before converting.
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get right_ant_id field
     *
     * @return right_ant_id
     */
    public Long getRightAntId() {
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get left_scale_factor field
     *
     * @return left_scale_factor
     */
    public Float getLeftScaleFactor() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get right_scale_factor field
     *
     * @return right_scale_factor
     */
    public Float getRightScaleFactor() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get power_phase_threshold field
     * Units: %
     *
     * @return power_phase_threshold
     */
    public Short getPowerPhaseThreshold() {
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get rider_position_threshold_time field
     * Units: seconds
     *
     * @return rider_position_threshold_time
     */
    public Short getRiderPositionThresholdTime() {
        return getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get cranklength field
     * Units: mm
     *
     * @return cranklength
     */
    public Float getCranklength() {
        return getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get logging field
     *
     * @return logging
     */
    public Short getLogging() {
        return getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get logging_config field
     *
     * @return logging_config
     */
    public Short getLoggingConfig(int index) {
        // Element 0 is the one the non-indexed accessors use; valid indexes stay below
        // getLoggingConfigCount().
        return getFieldShortValue(8, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * @return logging_config
     */
    public Short[] getLoggingConfigs() {
        // Returns every logging_config element at once, the array form of getLoggingConfig(index).
        return getFieldShortValues(8, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * @return count of logging_config
     */
    public int getLoggingConfigCount() {
        return getNumFieldValues(8, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get te_ps_enabled field
     *
     * @return te_ps_enabled
     */
    public TriBool getTePsEnabled() {
        // A null Short means the field holds no value; returning null here keeps TriBool.fromValue
        // from receiving it.
        Short value = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get cycling_dynamics_enabled field
     *
     * @return cycling_dynamics_enabled
     */
    public TriBool getCyclingDynamicsEnabled() {
        Short value = getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get auto_zero_offset_enabled field
     *
     * @return auto_zero_offset_enabled
     */
    public TriBool getAutoZeroOffsetEnabled() {
        Short value = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Get ble_cycling_power_enabled field
     *
     * @return ble_cycling_power_enabled
     */
    public TriBool getBleCyclingPowerEnabled() {
        Short value = getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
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
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
