/*
 * Typed wrapper for message number 203, carrying three radar display settings plus checksum and
 * pad fields. A static profile describes the fields, and the accessors read and write them by
 * field number. The three settings are converted between their raw short codes and the
 * VehiclesDisplaySide, Toggle and ToneFrequency enums. The constructors either build a fresh
 * message from MessageFactory or wrap an existing Mesg.
 */
package com.garmin.health;

/**
 * Definition for bike_radar_settings_mesg.
 */
public class BikeRadarSettings extends Mesg {

    /**
     * bike_radar_vehicles_display_side field.
     */
    public static final int VEHICLES_DISPLAY_SIDE_FIELD = 0;

    /**
     * bike_radar_halo_display field.
     */
    public static final int HALO_DISPLAY_FIELD = 1;

    /**
     * bike_radar_tone_frequency field.
     */
    public static final int TONE_FREQUENCY_FIELD = 2;

    /**
     * checksum field.
     */
    public static final int CHECKSUM_FIELD = 252;

    /**
     * pad field.
     *
     * padding field
     */
    public static final int PAD_FIELD = 251;
    /**
     * Built once at class load; the three setting fields share type code 0, and each names its own
     * enum base type.
     */
    protected static final Mesg settingsProfile;

    static {
        // bike_radar_settings_mesg
        settingsProfile = new Mesg("bike_radar_settings", 203);
        // Field numbers 0, 1 and 2 match VEHICLES_DISPLAY_SIDE_FIELD, HALO_DISPLAY_FIELD and
        // TONE_FREQUENCY_FIELD and the numbers the accessors use.
        settingsProfile.addField(new FieldDefinition("bike_radar_vehicles_display_side", 0, 0, 1, 0, "", false, Profile.BaseType.BIKE_RADAR_VEHICLES_DISPLAY_SIDE));
        settingsProfile.addField(new FieldDefinition("bike_radar_halo_display", 1, 0, 1, 0, "", false, Profile.BaseType.BIKE_RADAR_HALO_DISPLAY));
        settingsProfile.addField(new FieldDefinition("bike_radar_tone_frequency", 2, 0, 1, 0, "", false, Profile.BaseType.TONE_FREQUENCY));
        settingsProfile.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        settingsProfile.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Constructs a new bike_radar_settings_mesg
     */
    public BikeRadarSettings() {
        // The number 203 must match the one given to settingsProfile.
        super(MessageFactory.createMesg(203));
    }

    /**
     * Constructs a new bike_radar_settings_mesg containing the values in the specified bike_radar_settings_mesg.
     *
     * @param mesg bike_radar_settings_mesg whose values are to be copied. May not be null.
     */
    public BikeRadarSettings(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get bike_radar_vehicles_display_side field.
     *
     * @return bike_radar_vehicles_display_side field, may be null
     */
    public VehiclesDisplaySide getVehiclesDisplaySide() {
        // Each enum getter reads the raw short and returns null if the field is absent, otherwise
        // it converts the value. VehiclesDisplaySide and ToneFrequency use fromValue, while Toggle
        // uses fromCode.
        Short v = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (v == null) {
            return null;
        }
        return VehiclesDisplaySide.fromValue(v);
    }

    /**
     * Get bike_radar_halo_display field.
     *
     * @return bike_radar_halo_display field, may be null
     */
    public Toggle getHaloDisplay() {
        Short v = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (v == null) {
            return null;
        }
        return Toggle.fromCode(v);
    }

    /**
     * Get bike_radar_tone_frequency field.
     *
     * @return bike_radar_tone_frequency field, may be null
     */
    public ToneFrequency getToneFrequency() {
        Short v = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (v == null) {
            return null;
        }
        return ToneFrequency.fromValue(v);
    }

    /**
     * Get checksum field.
     *
     * @return checksum field, may be null
     */
    public Short getChecksum() {
        // Checksum and pad are read as raw boxed values with no enum conversion; null means the
        // field is absent.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field.
     *
     * @return pad field, may be null
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param vehiclesDisplaySide to set
     */
    public void setVehiclesDisplaySide(VehiclesDisplaySide vehiclesDisplaySide) {
        // Enum setters write the enum's value or code field, so passing null throws
        // NullPointerException.
        setFieldValue(0, 0, vehiclesDisplaySide.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param haloDisplay to set
     */
    public void setHaloDisplay(Toggle haloDisplay) {
        setFieldValue(1, 0, haloDisplay.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param toneFrequency to set
     */
    public void setToneFrequency(ToneFrequency toneFrequency) {
        setFieldValue(2, 0, toneFrequency.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param checksum to set
     */
    public void setChecksum(Short checksum) {
        // The checksum and pad setters take boxed values and pass them through without conversion.
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }


    /**
     *
     * @param pad to set
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
