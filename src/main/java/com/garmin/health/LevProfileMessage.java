/*
 * Describes message number 139, named lev_profile, as a static field table, then wraps a Mesg
 * instance with typed accessors keyed by the FIELD_ constants. Every setter and getter goes
 * through the inherited setFieldValue or getField*Value calls at sub-index 0, so each field here
 * holds a single value. The on/off style fields are written as the Short held in a TriBool's value
 * field and are rebuilt into a TriBool on read.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class LevProfileMessage extends Mesg {

    public static final int FIELD_MESSAGE_INDEX = 254;

    public static final int FIELD_ENABLED = 0;

    public static final int FIELD_LEV_ANT_ID = 1;

    public static final int FIELD_LOG_LEV = 2;

    public static final int FIELD_LEV_ANT_ID_TRANS_TYPE = 3;

    public static final int FIELD_AUTO_WHEEL_SIZE = 4;

    public static final int FIELD_CUSTOM_WHEEL_SIZE = 5;

    public static final int FIELD_CHECKSUM = 252;

    public static final int FIELD_PAD = 251;

    /**
     * Shared field table filled once in the static block; the IDs registered here are the same
     * constants the accessors pass, so a constant and its definition must change together.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("lev_profile", 139);
        int fieldMessageIndex = FIELD_MESSAGE_INDEX;
        BaseType baseType = BaseType.MESSAGE_INDEX;
        PROFILE.addField(new FieldDefinition("message_index", fieldMessageIndex, 132, 1.0, 0.0, "", false, baseType));
        // baseType2 holds BOOL and is reused below for log_lev and auto_wheel_size, so all three
        // TriBool-backed fields share one base type.
        int fieldEnabled = FIELD_ENABLED;
        BaseType baseType2 = BaseType.BOOL;
        PROFILE.addField(new FieldDefinition("enabled", fieldEnabled, 0, 1.0, 0.0, "", false, baseType2));
        int fieldLevAntId = FIELD_LEV_ANT_ID;
        BaseType baseType3 = BaseType.UINT16Z;
        PROFILE.addField(new FieldDefinition("lev_ant_id", fieldLevAntId, 139, 1.0, 0.0, "", false, baseType3));
        PROFILE.addField(new FieldDefinition("log_lev", FIELD_LOG_LEV, 0, 1.0, 0.0, "", false, baseType2));
        PROFILE.addField(new FieldDefinition("lev_ant_id_trans_type", FIELD_LEV_ANT_ID_TRANS_TYPE, 10, 1.0, 0.0, "", false, BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("auto_wheel_size", FIELD_AUTO_WHEEL_SIZE, 0, 1.0, 0.0, "", false, baseType2));
        PROFILE.addField(new FieldDefinition("custom_wheel_size", FIELD_CUSTOM_WHEEL_SIZE, 132, 1.0, 0.0, "", false, BaseType.LEV_WHEEL_SIZE));
        PROFILE.addField(new FieldDefinition("checksum", FIELD_CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", FIELD_PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    /**
     * Asks MessageFactory for message number 139, the same number PROFILE is registered under.
     */
    public LevProfileMessage() {
        super(MessageFactory.createMesg(139));
    }

    /**
     * Wraps the given Mesg as is; nothing here checks that its number is 139.
     */
    public LevProfileMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Stores the TriBool's value field boxed as a Short; a null argument throws
     * NullPointerException when value.value is read, and setEnabled and setLogLev behave the same
     * way.
     */
    public void setAutoWheelSize(TriBool value) {
        setFieldValue(FIELD_AUTO_WHEEL_SIZE, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEnabled(TriBool value) {
        setFieldValue(FIELD_ENABLED, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageIndex(Integer value) {
        setFieldValue(FIELD_MESSAGE_INDEX, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCustomWheelSize(Integer value) {
        setFieldValue(FIELD_CUSTOM_WHEEL_SIZE, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLevAntId(Integer value) {
        setFieldValue(FIELD_LEV_ANT_ID, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLogLev(TriBool value) {
        setFieldValue(FIELD_LOG_LEV, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(FIELD_PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(FIELD_CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLevAntIdTransType(Short value) {
        setFieldValue(FIELD_LEV_ANT_ID_TRANS_TYPE, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns null when the lookup yields null instead of passing null on to TriBool.fromValue;
     * getEnabled and getLogLev follow the same pattern.
     */
    public TriBool getAutoWheelSize() {
        Short value = getFieldShortValue(FIELD_AUTO_WHEEL_SIZE, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public Short getChecksum() {
        return getFieldShortValue(FIELD_CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getCustomWheelSize() {
        return getFieldIntegerValue(FIELD_CUSTOM_WHEEL_SIZE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getEnabled() {
        Short value = getFieldShortValue(FIELD_ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public Integer getLevAntId() {
        return getFieldIntegerValue(FIELD_LEV_ANT_ID, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getLevAntIdTransType() {
        return getFieldShortValue(FIELD_LEV_ANT_ID_TRANS_TYPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getLogLev() {
        Short value = getFieldShortValue(FIELD_LOG_LEV, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(FIELD_MESSAGE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(FIELD_PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
