/*
 * Typed access to nav_alert_settings, global number 231. Its four data fields (distance, time,
 * enabled and alert_type) each hold several values addressed by index rather than a single value.
 * Every data field offers a whole-array getter, an indexed getter, an indexed setter and a getNum*
 * count, all keyed by the same field number. The enum fields convert each raw Short through
 * TriBool or GoalType. checksum and pad stay single values at index 0, like their counterparts in
 * the other message classes.
 */
package com.garmin.health;

/**
 * A class representing the nav_alert_settings message type with name "nav_alert_settings" global message number 231
 */
public class NavAlertSettingsMessage extends Mesg {
    /**
     * Field Numbers for <code>NavAlertSettingsMessage</code>
     */
    public static final int DISTANCE_FIELD_NUM = 0;
    public static final int TIME_FIELD_NUM = 1;
    public static final int ENABLED_FIELD_NUM = 2;
    public static final int ALERT_TYPE_FIELD_NUM = 3;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;


    protected static final Mesg MESSAGE_TYPE = new Mesg("nav_alert_settings", 231);


    static {
        // distance is FLOAT32 and time is SINT32, and their accessors use Float and Integer, which
        // cover those ranges.
        MESSAGE_TYPE.addField(new FieldDefinition("distance", DISTANCE_FIELD_NUM, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        MESSAGE_TYPE.addField(new FieldDefinition("time", TIME_FIELD_NUM, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32));
        MESSAGE_TYPE.addField(new FieldDefinition("enabled", ENABLED_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        // alert_type is declared with a NAV_ALERT_TYPE base type but is decoded through
        // GoalType.fromCode.
        MESSAGE_TYPE.addField(new FieldDefinition("alert_type", ALERT_TYPE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.NAV_ALERT_TYPE));
        MESSAGE_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_TYPE.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Create a <code>NavAlertSettingsMessage</code> for global message number 231
     */
    public NavAlertSettingsMessage() {
        // Uses 231, matching the number MESSAGE_TYPE is created with.
        super(MessageFactory.createMesg(231));
    }

    /**
     * Create a <code>NavAlertSettingsMessage</code> based on a raw message
     *
     * @param mesg the message to construct a typed mesg for
     */
    public NavAlertSettingsMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get distance field
     *
     * @return distance as Float
     */
    public Float[] getDistance() {
        // Returns all distance values in one array, while getDistance(int) reads a single
        // position.
        return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get distance field at given index
     * See getDistance() for more information.
     *
     * @param index the index of the value to return
     * @return distance at index specified
     */
    public Float getDistance(int index) {
        // Reads one position; getNumDistance reports how many values the field holds.
        return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set distance field at given index
     *
     * @param index    the index of the value to set
     * @param distance value to set at index
     */
    public void setDistance(int index, Float distance) {
        setFieldValue(0, index, distance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get time field
     *
     * @return time as Integer
     */
    public Integer[] getTime() {
        return getFieldIntegerValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get time field at given index
     * See getTime() for more information.
     *
     * @param index the index of the value to return
     * @return time at index specified
     */
    public Integer getTime(int index) {
        return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set time field at given index
     *
     * @param index the index of the value to set
     * @param time  value to set at index
     */
    public void setTime(int index, Integer time) {
        setFieldValue(1, index, time, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get enabled field
     *
     * @return enabled as TriBool
     */
    public TriBool[] getEnabled() {
        // Converts element by element: the result has exactly arr.length entries, and entry i is
        // TriBool.fromValue(arr[i]).
        Short[] arr = getFieldShortValues(2, SUBFIELD_INDEX_MAIN_FIELD);
        TriBool[] shortArr = new TriBool[arr.length];
        for (int i = 0; i < arr.length; i++) {
            shortArr[i] = TriBool.fromValue(arr[i]);
        }
        return shortArr;
    }

    /**
     * Get enabled field at given index
     * See getEnabled() for more information.
     *
     * @param index the index of the value to return
     * @return enabled at index specified
     */
    public TriBool getEnabled(int index) {
        // Single-position read with the usual null guard before TriBool.fromValue.
        Short raw_value = getFieldShortValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TriBool.fromValue(raw_value);
    }

    /**
     * Set enabled field at given index
     *
     * @param index   the index of the value to set
     * @param enabled value to set at index
     */
    public void setEnabled(int index, TriBool enabled) {
        // Stores enabled.value at the given index; enabled must be non-null, since value is read
        // first.
        setFieldValue(2, index, Short.valueOf(enabled.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get alert_type field
     *
     * @return alert_type as GoalType
     */
    public GoalType[] getAlertType() {
        // Same element-by-element conversion as getEnabled, here through GoalType.fromCode.
        Short[] arr = getFieldShortValues(3, SUBFIELD_INDEX_MAIN_FIELD);
        GoalType[] shortArr = new GoalType[arr.length];
        for (int i = 0; i < arr.length; i++) {
            shortArr[i] = GoalType.fromCode(arr[i]);
        }
        return shortArr;
    }

    /**
     * Get alert_type field at given index
     * See getAlertType() for more information.
     *
     * @param index the index of the value to return
     * @return alert_type at index specified
     */
    public GoalType getAlertType(int index) {
        Short raw_value = getFieldShortValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        // Maps the number through fromCode, so setAlertType writes the code member to match.
        return GoalType.fromCode(raw_value);
    }

    /**
     * Set alert_type field at given index
     *
     * @param index     the index of the value to set
     * @param alertType value to set at index
     */
    public void setAlertType(int index, GoalType alertType) {
        setFieldValue(3, index, Short.valueOf(alertType.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum as Short
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum as Short
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad as Byte
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad as Byte
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** Number of values in the enabled field. */
    public int getNumEnabled() {
        // Reports how many values field 2 holds, which gives the loop bound for getEnabled(int).
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** Number of values in the time field. */
    public int getNumTime() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** Number of values in the alert_type field. */
    public int getNumAlertType() {
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** Number of values in the distance field. */
    public int getNumDistance() {
        // Counts the values of field 0, the bound for getDistance(int).
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
