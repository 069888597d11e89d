/*
 * Typed view of message 321, power_mode_profile: a low-battery alert, default and alternate power
 * modes, an alternate transition time, plus checksum and pad. PROFILE lists the fields once at
 * class load. Each accessor reads or writes one field of the instance by number, always at element
 * index 0.
 */
package com.garmin.health;

/**
 * This class represents the Power mode profiles.
 */
public class PowerModeProfile extends Mesg {
    public static final int LOW_BATTERY_ALERT = 0;
    public static final int DEFAULT_POWER_MODE = 1;
    public static final int ALT_POWER_MODE = 2;
    public static final int ALT_TRANSITION_TIME = 3;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("power_mode_profile", 321);

        {
            // Although its definition names the LOW_BATTERY_ALERT type, the accessors pass it as a
            // plain Long with no enum conversion, so callers work with raw numbers.
            FieldDefinition def = new FieldDefinition("low_battery_alert", 0, 134, 1.0, 0.0, "", false, Profile.BaseType.LOW_BATTERY_ALERT);
            PROFILE.addField(def);
        }

        {
            // SINT32 matches Java int's range exactly, so both power modes use Integer.
            FieldDefinition def = new FieldDefinition("default_power_mode", 1, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("alt_power_mode", 2, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32);
            PROFILE.addField(def);
        }

        {
            // UINT32 needs Long because values up to 4294967295 do not fit in int.
            FieldDefinition def = new FieldDefinition("alt_transition_time", 3, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32);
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
    public PowerModeProfile() {
        // Uses 321, the number PROFILE is built with.
        super(MessageFactory.createMesg(321));
    }

    /**
     * Constructor
     */
    public PowerModeProfile(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set low_battery_alert field
     *
     * @param lowBatteryAlert
     */
    public void setLowBatteryAlert(Long lowBatteryAlert) {
        setFieldValue(0, 0, lowBatteryAlert, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set default_power_mode field
     *
     * @param defaultPowerMode
     */
    public void setDefaultPowerMode(Integer defaultPowerMode) {
        setFieldValue(1, 0, defaultPowerMode, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set alt_power_mode field
     *
     * @param altPowerMode
     */
    public void setAltPowerMode(Integer altPowerMode) {
        setFieldValue(2, 0, altPowerMode, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set alt_transition_time field
     *
     * @param altTransitionTime
     */
    public void setAltTransitionTime(Long altTransitionTime) {
        setFieldValue(3, 0, altTransitionTime, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Get low_battery_alert field
     *
     * @return low_battery_alert
     */
    public Long getLowBatteryAlert() {
        // Returns the raw number; no mapping to named alert values happens here.
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get default_power_mode field
     *
     * @return default_power_mode
     */
    public Integer getDefaultPowerMode() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get alt_power_mode field
     *
     * @return alt_power_mode
     */
    public Integer getAltPowerMode() {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get alt_transition_time field
     *
     * @return alt_transition_time
     */
    public Long getAltTransitionTime() {
        // Long for the same unsigned 32-bit reason as its definition.
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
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
