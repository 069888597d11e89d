/*
 * Describes the spindle_enter_temperature_cal_mode message and gives typed access to its
 * flash_key, option, checksum and pad fields. The static block registers each field on a shared
 * template under message number 110, which the no-argument constructor also passes to
 * MessageFactory.create. Accessors read and write values by field number. The option field is
 * stored as the SpindleCalOption's numeric value and converted back on read.
 */
package com.garmin.health;

/**
 * <div class="c21-include">
 * Spindle enter temperature calibration mode message.
 * </div>
 */
public class SpindleTemperatureCalModeMessage extends Mesg {

    public static final int FLASH_KEY_FIELD = 0;
    /** Calibration options */
    public static final int OPTION_FIELD = 1;
    public static final int CHECKSUM_FIELD = 252;
    /** Padding */
    public static final int PAD_FIELD = 251;

    /**
     * Template filled once at class load; each definition uses the field number constants above,
     * so registrations and accessors stay in step.
     */
    protected static final Mesg CAL_MODE_TYPE;

    static {
        CAL_MODE_TYPE = new Mesg("spindle_enter_temperature_cal_mode", 110); //NON-NLS
        CAL_MODE_TYPE.addField(new FieldDefinition("flash_key", FLASH_KEY_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        CAL_MODE_TYPE.addField(new FieldDefinition("option", OPTION_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.SPINDLE_TEMPERATURE_CAL_OPTION));
        CAL_MODE_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        CAL_MODE_TYPE.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public SpindleTemperatureCalModeMessage() {
        super(MessageFactory.createMesg(110));
    }

    public SpindleTemperatureCalModeMessage(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Set option field.
     *
     * @param option initial value
     */
    public void setOption(final SpindleCalOption option) {
        // A null option throws NullPointerException, because option.value is read before anything
        // is stored.
        setFieldValue(OPTION_FIELD, 0, option.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field.
     *
     * @param pad initial value
     */
    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
    /**
     * Set checksum field.
     *
     * @param checksum initial value
     */
    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set flash_key field.
     *
     * @param flashKey initial value
     */
    public void setFlashKey(Short flashKey) {
        setFieldValue(FLASH_KEY_FIELD, 0, flashKey, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get flash_key field
     *
     * @return flash_key
     */
    public Short getFlashKey() {
        return getFieldShortValue(FLASH_KEY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get option field
     *
     * @return option
     */
    public SpindleCalOption getOption() {
        Short value = getFieldShortValue(OPTION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A null stored value yields null rather than a SpindleCalOption; otherwise fromValue
        // converts the number back.
        return (value == null) ? null : SpindleCalOption.fromValue(value);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
