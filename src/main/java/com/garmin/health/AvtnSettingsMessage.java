/*
 * Describes the avtn_settings FIT message, number 240, which holds whether units are enabled,
 * three unit settings for distance, speed and elevation, and checksum and pad fields. Getters read
 * a field's raw short and convert it to a UnitSystem or TriBool, and setters write the enum's code
 * back. Both DEFINITION and the accessors take field numbers from the public constants, so
 * changing a constant moves both together.
 */
package com.garmin.health;

/**
 * Implementation of the avtn_settings message.
 */
public class AvtnSettingsMessage extends Mesg {

    public static final int UNITS_ENABLED = 0;
    public static final int DIST_SETTING = 1;
    public static final int SPEED_SETTING = 2;
    public static final int ELEV_SETTING = 3;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    protected static final Mesg DEFINITION = new Mesg("avtn_settings", 240);

    static {
        DEFINITION.addField(new FieldDefinition("avtn_units_enabled", UNITS_ENABLED, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));

        // The three unit settings share the DISPLAY_MEASURE base type and are all read back
        // through UnitSystem.fromCode.
        DEFINITION.addField(new FieldDefinition("avtn_dist_setting", DIST_SETTING, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        DEFINITION.addField(new FieldDefinition("avtn_speed_setting", SPEED_SETTING, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        DEFINITION.addField(new FieldDefinition("avtn_elev_setting", ELEV_SETTING, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));

        DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

        DEFINITION.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public AvtnSettingsMessage() {
        super(MessageFactory.createMesg(240));
    }

    public AvtnSettingsMessage(Mesg msg) {
        super(msg);
    }

    /**
     * A missing field gives null rather than being passed to UnitSystem.fromCode, and the other
     * three enum getters make the same null check.
     */
    public UnitSystem getDistanceSetting() {
        Short shortValue = getFieldShortValue(DIST_SETTING, 0, 0xFFFF);
        if (shortValue == null) {
            return null;
        }
        return UnitSystem.fromCode(shortValue);
    }

    public UnitSystem getElevationSetting() {
        Short shortValue = getFieldShortValue(ELEV_SETTING, 0, 0xFFFF);
        if (shortValue == null) {
            return null;
        }
        return UnitSystem.fromCode(shortValue);
    }

    public UnitSystem getSpeedSetting() {
        Short shortValue = getFieldShortValue(SPEED_SETTING, 0, 0xFFFF);
        if (shortValue == null) {
            return null;
        }
        return UnitSystem.fromCode(shortValue);
    }

    /**
     * Unlike the unit settings, this field is decoded through TriBool.fromValue.
     */
    public TriBool getUnitsEnabled() {
        Short shortValue = getFieldShortValue(UNITS_ENABLED, 0, 0xFFFF);
        if (shortValue == null) {
            return null;
        }
        return TriBool.fromValue(shortValue);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, 0xFFFF);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD, 0, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM, 0, checksum, 0xFFFF);
    }

    /**
     * A null argument throws NullPointerException when its code is read, and the other enum
     * setters behave the same way.
     */
    public void setDistanceSetting(UnitSystem distanceSetting) {
        setFieldValue(DIST_SETTING, 0, Short.valueOf(distanceSetting.code), 0xFFFF);
    }

    public void setElevationSetting(UnitSystem elevationSetting) {
        setFieldValue(ELEV_SETTING, 0, Short.valueOf(elevationSetting.code), 0xFFFF);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD, 0, pad, 0xFFFF);
    }

    public void setSpeedSetting(UnitSystem speedSetting) {
        setFieldValue(SPEED_SETTING, 0, Short.valueOf(speedSetting.code), 0xFFFF);
    }

    /**
     * Stores the TriBool's value field as a Short, which is the form getUnitsEnabled reads back.
     */
    public void setUnitsEnabled(TriBool unitsEnabled) {
        setFieldValue(UNITS_ENABLED, 0, Short.valueOf(unitsEnabled.value), 0xFFFF);
    }

}
