/*
 * Typed wrapper for message number 42, a debug event carrying a timestamp, a type, a data byte and
 * time256 and fractional_timestamp values. Accessors use the inherited Mesg helpers by field
 * number. The static block builds DEBUG_EVENT_PROFILE once, attaching a component to time256 and a
 * subfield named pedal_position_truth to data by their positions in the fields list. setData and
 * getData reach the same field 2 as setDataValue and getDataValue, but with a different last
 * argument.
 */
package com.garmin.health;

public class DebugEventMessage extends Mesg {
    public static final int TIMESTAMP_FIELD = 253;
    public static final int TIME256_FIELD = 0;
    public static final int TYPE_FIELD = 1;
    public static final int DATA_FIELD = 2;
    public static final int FRACTIONAL_TIMESTAMP_FIELD = 3;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    protected static final Mesg DEBUG_EVENT_PROFILE = new Mesg("debug_event", 42);

    public DebugEventMessage() {
        super(MessageFactory.createMesg(42));
    }

    public void setTimestamp(DateTime timestamp) {
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTime256(Float time256) {
        this.setFieldValue(0, 0, time256, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DebugEventMessage(Mesg mesg) {
        super(mesg);
    }

    public void setType(EventType eventType) {
        this.setFieldValue(1, 0, eventType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setData(Byte data) {
        this.setFieldValue(2, 0, data, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        this.setFieldValue(3, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Same field 2 as setData, but it passes 0 where the other accessors pass SUBFIELD_INDEX_MAIN_FIELD; 0 is also the
     * index of the single subfield added to data, pedal_position_truth.
     */
    public void setDataValue(Short dataValue) {
        this.setFieldValue(2, 0, dataValue, 0);
    }

    public DateTime getTimestamp() {
        return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getData() {
        return this.getFieldByteValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFractionalTimestamp() {
        return this.getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 2 as a Short with that last argument 0, while getData reads the same field as a
     * Byte.
     */
    public Short getDataValue() {
        return this.getFieldShortValue(2, 0, 0);
    }

    public Float getTime256() {
        return this.getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns null when the type field is absent; otherwise EventType.fromValue maps the stored
     * short. setType writes eventType.value, so a null argument there throws NullPointerException.
     */
    public EventType getType() {
        Short value = this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : EventType.fromValue(value);
    }

    static {
        Profile.BaseType type;
        Profile.BaseType type2;
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("time256", 0, 2, 256.0, 0.0, "s", false, type = Profile.BaseType.UINT8));
        // At this point position 1 is time256; the component's first argument, 3, is the number of
        // fractional_timestamp.
        DEBUG_EVENT_PROFILE.fields.get(1).components.add(new ComponentDefinition(3, false, 8, 256.0, 0.0));
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("type", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.DEBUG_EVENT_TYPE));
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("data", 2, 13, 1.0, 0.0, "", false, type2 = Profile.BaseType.BYTE));
        // Position 3 is data, the fourth field added; the next line reaches the new subfield as
        // subFields.get(0).
        DEBUG_EVENT_PROFILE.fields.get(3).subFields.add(new MesgFilter("pedal_position_truth", 2, 1.0, 0.0, ""));
        // addEntry's first argument, 1, is the number of the type field.
        DEBUG_EVENT_PROFILE.fields.get(3).subFields.get(0).addEntry(1, 15L);
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        // pad reuses the BYTE base type kept in type2 from the data field.
        DEBUG_EVENT_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, type2));
    }
}
