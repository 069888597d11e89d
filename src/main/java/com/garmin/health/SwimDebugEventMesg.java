/*
 * Typed view of message number 89, swim_debug_event, over the generic Mesg field store: each
 * accessor reads or writes element 0 of one field number, and its last argument chooses either the
 * whole field (0xFFFF) or a subfield by its position in the data field's subfield list. The static
 * block builds the shared definition: nine fields in a fixed order, a component on data8 that
 * names field 5, and ten subfields of data, each tied by addMap to field 0, the type field, and to
 * one type value. The subfield positions used by the getters must match the order of the
 * subFields.add calls.
 */
package com.garmin.health;

public class SwimDebugEventMesg extends Mesg {
    /**
     * Filled once by the static block; because it shares the class's name, the bare name used as
     * an expression inside this class refers to this field.
     */
    protected static final Mesg SwimDebugEventMesg;
    /**
     * Field numbers are not list positions: timestamp has number 253 but is added first, so it
     * sits at position 0 of fields.
     */
    public static final int TIMESTAMP = 253;
    public static final int TYPE = 0;
    public static final int FRACTIONAL_TIMESTAMP = 1;
    public static final int ACTUAL_EVENT_TIMESTAMP = 2;
    public static final int ACTUAL_EVENT_FRACTIONAL_TIMESTAMP = 3;
    public static final int DATA8 = 4;
    public static final int DATA = 5;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;


    public SwimDebugEventMesg() {
        // 89 must match the number given to the definition in the static block.
        super(MessageFactory.createMesg(89));
    }

    public SwimDebugEventMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * Field Num: 253
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(TIMESTAMP, 0, 0xFFFF));
    }

    /**
     * Field Num: 253
     */
    public void setTimestamp(DateTime value) {
        setFieldValue(TIMESTAMP, 0, value.getTimestamp(), 0xFFFF);
    }

    /**
     * Field Num: 0
     */
    public SwimDebugEventType getType() {
        Short rawValue = getFieldShortValue(TYPE, 0, 0xFFFF);
        // A missing type field yields null instead of an enum constant; otherwise the raw short
        // goes through SwimDebugEventType.fromValue.
        if (rawValue == null) {
            return null;
        }
        return SwimDebugEventType.fromValue(rawValue);
    }

    /**
     * Field Num: 0
     */
    public void setType(SwimDebugEventType value) {
        // Passing null throws NullPointerException when value.value is read; the enum's short code
        // is what gets stored.
        setFieldValue(TYPE, 0, Short.valueOf(value.value), 0xFFFF);
    }

    /**
     * Field Num: 1
     */
    public Float getFractionalTimestamp() {
        // The definition gives this field 32768.0 and unit s where the other fields carry 1.0, and
        // the value comes back as Float.
        return getFieldFloatValue(FRACTIONAL_TIMESTAMP, 0, 0xFFFF);
    }

    /**
     * Field Num: 1
     */
    public void setFractionalTimestamp(Float value) {
        setFieldValue(FRACTIONAL_TIMESTAMP, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 2
     */
    public DateTime getActualEventTimestamp() {
        return timestampToDateTime(getFieldLongValue(ACTUAL_EVENT_TIMESTAMP, 0, 0xFFFF));
    }

    /**
     * Field Num: 2
     */
    public void setActualEventTimestamp(DateTime value) {
        setFieldValue(ACTUAL_EVENT_TIMESTAMP, 0, value.getTimestamp(), 0xFFFF);
    }

    /**
     * Field Num: 3
     */
    public Float getActualEventFractionalTimestamp() {
        return getFieldFloatValue(ACTUAL_EVENT_FRACTIONAL_TIMESTAMP, 0, 0xFFFF);
    }

    /**
     * Field Num: 3
     */
    public void setActualEventFractionalTimestamp(Float value) {
        setFieldValue(ACTUAL_EVENT_FRACTIONAL_TIMESTAMP, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 4
     */
    public Byte getData8() {
        return getFieldByteValue(DATA8, 0, 0xFFFF);
    }

    /**
     * Field Num: 4
     */
    public void setData8(Byte value) {
        setFieldValue(DATA8, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 5
     */
    public Long getData() {
        // With 0xFFFF the data field is read whole as a Long, whatever type value the mesg holds;
        // the typed getters below read it through one subfield instead.
        return getFieldLongValue(DATA, 0, 0xFFFF);
    }

    /**
     * Field Num: 5
     */
    public void setData(Long value) {
        setFieldValue(DATA, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 5, subfield index 2 (core_index)
     */
    public Long getCoreIndex() {
        // Index 2 is core_index's position in the subfield list, the third subFields.add call; if
        // that order changes, this number must change with it.
        return getFieldLongValue(DATA, 0, 2);
    }

    /**
     * Field Num: 5, subfield index 2 (core_index)
     */
    public void setCoreIndex(Long value) {
        setFieldValue(DATA, 0, value, 2);
    }

    /**
     * Field Num: 5, subfield index 5 (pushoff_index)
     */
    public Long getPushoffIndex() {
        return getFieldLongValue(DATA, 0, 5);
    }

    /**
     * Field Num: 5, subfield index 5 (pushoff_index)
     */
    public void setPushoffIndex(Long value) {
        setFieldValue(DATA, 0, value, 5);
    }

    /**
     * Field Num: 5, subfield index 1 (turn_score)
     */
    public Long getTurnScore() {
        return getFieldLongValue(DATA, 0, 1);
    }

    /**
     * Field Num: 5, subfield index 1 (turn_score)
     */
    public void setTurnScore(Long value) {
        setFieldValue(DATA, 0, value, 1);
    }

    /**
     * Field Num: 5, subfield index 3 (stroke_count_x)
     */
    public Long getStrokeCountX() {
        return getFieldLongValue(DATA, 0, 3);
    }

    /**
     * Field Num: 5, subfield index 3 (stroke_count_x)
     */
    public void setStrokeCountX(Long value) {
        setFieldValue(DATA, 0, value, 3);
    }

    /**
     * Field Num: 5, subfield index 4 (stroke_count_y)
     */
    public Long getStrokeCountY() {
        return getFieldLongValue(DATA, 0, 4);
    }

    /**
     * Field Num: 5, subfield index 4 (stroke_count_y)
     */
    public void setStrokeCountY(Long value) {
        setFieldValue(DATA, 0, value, 4);
    }

    /**
     * Field Num: 5, subfield index 6 (xz_y_power_ratio)
     */
    public Long getXzYPowerRatio() {
        return getFieldLongValue(DATA, 0, 6);
    }

    /**
     * Field Num: 5, subfield index 6 (xz_y_power_ratio)
     */
    public void setXzYPowerRatio(Long value) {
        setFieldValue(DATA, 0, value, 6);
    }

    /**
     * Field Num: 5, subfield index 7 (power_3d)
     */
    public Long getPower3d() {
        return getFieldLongValue(DATA, 0, 7);
    }

    /**
     * Field Num: 5, subfield index 7 (power_3d)
     */
    public void setPower3d(Long value) {
        setFieldValue(DATA, 0, value, 7);
    }

    /**
     * Field Num: 5, subfield index 8 (power_1d_ratios)
     */
    public Long getPower1dRatios() {
        return getFieldLongValue(DATA, 0, 8);
    }

    /**
     * Field Num: 5, subfield index 8 (power_1d_ratios)
     */
    public void setPower1dRatios(Long value) {
        setFieldValue(DATA, 0, value, 8);
    }

    /**
     * Field Num: 5, subfield index 9 (last_cross_ratio)
     */
    public Long getLastCrossRatio() {
        return getFieldLongValue(DATA, 0, 9);
    }

    /**
     * Field Num: 5, subfield index 9 (last_cross_ratio)
     */
    public void setLastCrossRatio(Long value) {
        setFieldValue(DATA, 0, value, 9);
    }


    /**
     * Field Num: 5, subfield index 0 (pool_length)
     */
    public Short getDataRaw() {
        // Passes subfield position 0, pool_length, rather than 0xFFFF, so the value goes through
        // the pool_length definition and comes back as Short; getData is the call that reads the
        // whole field.
        return getFieldShortValue(DATA, 0, 0);
    }

    /**
     * Field Num: 5, subfield index 0 (pool_length)
     */
    public void setDataRaw(Short value) {
        setFieldValue(DATA, 0, value, 0);
    }


    /**
     * Field Num: 252
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, 0xFFFF);
    }

    /**
     * Field Num: 252
     */
    public void setChecksum(Short value) {
        setFieldValue(CHECKSUM, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 251
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, 0xFFFF);
    }

    /**
     * Field Num: 251
     */
    public void setPad(Byte value) {
        setFieldValue(PAD, 0, value, 0xFFFF);
    }


    static {
        SwimDebugEventMesg = new Mesg("swim_debug_event", 89);

        // The order of the addField calls fixes each field's position in fields: timestamp 0, type
        // 1, the three timestamp fields after it 2 to 4, data8 5, data 6, checksum 7 and pad 8.
        // The fields.get(5) and fields.get(6) calls below rely on these positions, so inserting a
        // field earlier would attach the component and subfields to the wrong field.
        SwimDebugEventMesg.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        SwimDebugEventMesg.addField(new FieldDefinition("type", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.SWIM_DEBUG_EVENT_TYPE));
        SwimDebugEventMesg.addField(new FieldDefinition("fractional_timestamp", 1, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        SwimDebugEventMesg.addField(new FieldDefinition("actual_event_timestamp", 2, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        SwimDebugEventMesg.addField(new FieldDefinition("actual_event_fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        SwimDebugEventMesg.addField(new FieldDefinition("data8", 4, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
        // List index 5 is the data8 field added just above
        SwimDebugEventMesg.fields.get(5).components.add(new ComponentDefinition(5, false, 8, 1.0, 0.0));
        // The component just attached to data8 has 5, this data field's number, as its first
        // argument.
        SwimDebugEventMesg.addField(new FieldDefinition("data", 5, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        // List index 6 is the data field added just above
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("pool_length", 2, 1.0, 0.0, "m"));
        // Each addEntry call pairs field number 0, the type field, with one type value; here
        // pool_length is chosen when type holds 17. The get(k) index must be the position of the
        // subfield added just before it, counting from 0, so adding or removing a subfield means
        // renumbering every later get and every getter's subfield argument.
        SwimDebugEventMesg.fields.get(6).subFields.get(0).addEntry(0, 17L);
        // pool_length differs from every other subfield in its second argument, 2 instead of 134,
        // and in carrying unit m; the rest share one shape and differ only in name and mapped type
        // value.
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("turn_score", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(1).addEntry(0, 20L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("core_index", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(2).addEntry(0, 19L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("stroke_count_x", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(3).addEntry(0, 21L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("stroke_count_y", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(4).addEntry(0, 22L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("pushoff_index", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(5).addEntry(0, 23L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("xz_y_power_ratio", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(6).addEntry(0, 24L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("power_3d", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(7).addEntry(0, 25L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("power_1d_ratios", 134, 1.0, 0.0, ""));
        SwimDebugEventMesg.fields.get(6).subFields.get(8).addEntry(0, 26L);
        SwimDebugEventMesg.fields.get(6).subFields.add(new MesgFilter("last_cross_ratio", 134, 1.0, 0.0, ""));
        // The mapped type values are 17 and 19 to 27, each used once, so no two subfields share a
        // selector.
        SwimDebugEventMesg.fields.get(6).subFields.get(9).addEntry(0, 27L);
        // checksum and pad come after data, taking positions 7 and 8, and use the field numbers
        // 252 and 251 given by the constants.
        SwimDebugEventMesg.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SwimDebugEventMesg.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
