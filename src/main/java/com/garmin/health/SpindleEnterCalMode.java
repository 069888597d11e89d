/*
 * Typed wrapper around FIT message number 90, "spindle_enter_cal_mode". A static template
 * registers its seven fields, each with a field number, a code, two doubles, units and a base
 * type. The setters and getters move values between Java objects and slot 0 of the wrapped
 * message's fields, keyed by the field-number constants.
 */
package com.garmin.health;

public class SpindleEnterCalMode extends Mesg {
    public static final int TIMESTAMP_FIELD                    = 253;
    public static final int FRACTIONAL_TIMESTAMP_FIELD         = 0;
    public static final int HANDEDNESS_FIELD                   = 1;
    public static final int FLASH_KEY_FIELD                    = 2;
    public static final int G_RANGE_FIELD                      = 3;
    public static final int CHECKSUM_FIELD                     = 252;
    public static final int PAD_FIELD                          = 251;

    /**
     * Template shared by the class. The static block adds all field definitions once, when the
     * class loads.
     */
    protected static final Mesg SPINDLE_ENTER_CAL_MODE =
        new Mesg("spindle_enter_cal_mode", 90);

    static {
        // The field numbers registered here must equal the constants the accessors use. For
        // example, handedness is registered under HANDEDNESS_FIELD, 1, and read back through the
        // same number.
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, (double) 1f, (double) 0f, "s", false, Profile.BaseType.DATE_TIME));
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("fractional_timestamp", FRACTIONAL_TIMESTAMP_FIELD, 132, (double) 32768f, (double) 0f, "s", false, Profile.BaseType.UINT16));
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("handedness", HANDEDNESS_FIELD, 0, (double) 1f, (double) 0f, "", false, Profile.BaseType.SIDE));
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("flash_key", FLASH_KEY_FIELD, 2, (double) 1f, (double) 0f, "", false, Profile.BaseType.UINT8));
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("g_range", G_RANGE_FIELD, 2, (double) 1f, (double) 0f, "", false, Profile.BaseType.UINT8));
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, (double) 1f, (double) 0f, "", false, Profile.BaseType.CHECKSUM));
        SPINDLE_ENTER_CAL_MODE.addField(new FieldDefinition("pad", PAD_FIELD, 13, (double) 1f, (double) 0f, "", false, Profile.BaseType.BYTE));
    }

    public void setTimestamp(DateTime timestamp) {
        // A null timestamp throws NullPointerException because getTimestamp() is called on it. The
        // other setters pass their boxed value straight through.
        setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        setFieldValue(FRACTIONAL_TIMESTAMP_FIELD, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHandedness(Handedness handedness) {
        // Stores the enum's numeric value boxed as a Short. A null handedness throws
        // NullPointerException.
        setFieldValue(HANDEDNESS_FIELD, 0, Short.valueOf(handedness.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashKey(Short flashKey) {
        setFieldValue(FLASH_KEY_FIELD, 0, flashKey, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGRange(Short gRange) {
        setFieldValue(G_RANGE_FIELD, 0, gRange, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SpindleEnterCalMode() {
        // Builds the underlying message from number 90, the same number the template was declared
        // with.
        super(MessageFactory.createMesg(90));
    }

    public SpindleEnterCalMode(Mesg fitMessage) {
        // Adopts an already built message, so the accessors read and write its fields.
        super(fitMessage);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Float getFractionalTimestamp() {
        return getFieldFloatValue(FRACTIONAL_TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Handedness getHandedness() {
        Short tmpHandedness = getFieldShortValue(HANDEDNESS_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A missing value comes back as null and is returned as null, rather than being passed to
        // Handedness.fromValue.
        if (tmpHandedness == null) return null;
        return Handedness.fromValue(tmpHandedness);
    }

    public Short getFlashKey() {
        return getFieldShortValue(FLASH_KEY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getGRange() {
        return getFieldShortValue(G_RANGE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
