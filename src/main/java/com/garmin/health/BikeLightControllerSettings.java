/*
 * Typed wrapper for message 181, bikelight_controller_auto_settings. It holds four settings
 * declared as BOOL, plus checksum and pad. The settings are exchanged as TriBool: setters store
 * the constant's value as a Short, and getters map the stored Short back with TriBool.fromValue.
 * Instances come fresh from MessageFactory for number 181 or wrap a decoded Mesg. Every
 * accessor uses index 0 and the shared SUBFIELD_INDEX_MAIN_FIELD argument.
 */
package com.garmin.health;

/**
 * Automatic settings of the bike light controller.
 */
public class BikeLightControllerSettings extends Mesg {
    public static final int ON_OFF_FIELD = 0;
    public static final int LIGHT_INTENSITY_FIELD = 1;
    public static final int TURN_SIGNAL_CANCELLATION_FIELD = 2;
    public static final int BEAM_MODE_FIELD = 3;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * Field layout built once when the class loads.
     */
    protected static final Mesg DEFINITION;

    static {
        Profile.BaseType BOOL = Profile.BaseType.BOOL;
        Profile.BaseType BYTE = Profile.BaseType.BYTE;
        Profile.BaseType CHECKSUM = Profile.BaseType.CHECKSUM;

        // 181 must match the number given to MessageFactory.create in the no-argument constructor.
        DEFINITION = new Mesg("bikelight_controller_auto_settings", 181);
        DEFINITION.addField(new FieldDefinition("on_off", 0, 0, 1, 0, "", false, BOOL));
        DEFINITION.addField(new FieldDefinition("light_intensity", 1, 0, 1, 0, "", false, BOOL));
        DEFINITION.addField(new FieldDefinition("turn_signal_cancellation", 2, 0, 1, 0, "", false, BOOL));
        DEFINITION.addField(new FieldDefinition("beam_mode", 3, 0, 1, 0, "", false, BOOL));
        DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, CHECKSUM));
        DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, BYTE));

    }

    public BikeLightControllerSettings() { super(MessageFactory.createMesg(181)); }

    /**
     * beamMode must not be null. Its value is boxed as a Short, the type the getter reads back.
     */
    public void setBeamMode(TriBool beamMode) { setFieldValue(BEAM_MODE_FIELD, 0, Short.valueOf(beamMode.value), SUBFIELD_INDEX_MAIN_FIELD); }

    public void setLightIntensity(TriBool lightIntensity) {
        setFieldValue(LIGHT_INTENSITY_FIELD, 0, Short.valueOf(lightIntensity.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Construct a {@link BikeLightControllerSettings} using a {@link Mesg} as a base.
     *
     * @param wrappedMessage  The message to base the constructed message on
     */
    public BikeLightControllerSettings(Mesg wrappedMessage) { super(wrappedMessage); }

    /**
     * Set pad
     *
     */
    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum
     *
     */
    public void setChecksum(Short checksum) {
        // Set as a Short, the same type getChecksum returns.
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set on_off
     */
    public void setOnOff(TriBool onOff) { setFieldValue(ON_OFF_FIELD, 0, Short.valueOf(onOff.value), SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Set turn_signal_cancellation
     */
    public void setTurnSignalCancellation(TriBool turnSignalCancellation) {
        setFieldValue(TURN_SIGNAL_CANCELLATION_FIELD, 0, Short.valueOf(turnSignalCancellation.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get beam_mode
     *
     * @return beam_mode
     */
    public TriBool getBeamMode() {
        // An absent field gives null, which is returned as null instead of being passed to
        // fromValue. This lets callers tell an unset setting apart.
        Short value = getFieldShortValue(BEAM_MODE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return TriBool.fromValue(value);
    }

    /**
     * Get checksum
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get light_intensity
     *
     * @return light_intensity
     */
    public TriBool getLightIntensity() {
        Short value = getFieldShortValue(LIGHT_INTENSITY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return TriBool.fromValue(value);
    }

    /**
     * Get on_off
     *
     * @return on_off
     */
    public TriBool getOnOff() {
        // Same null pass-through as getBeamMode.
        Short value = getFieldShortValue(ON_OFF_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return TriBool.fromValue(value);
    }

    /**
     * Get pad
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get turn_signal_cancellation
     *
     * @return turn_signal_cancellation
     */
    public TriBool getTurnSignalCancellation() {
        Short value = getFieldShortValue(TURN_SIGNAL_CANCELLATION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return TriBool.fromValue(value);
    }

}
