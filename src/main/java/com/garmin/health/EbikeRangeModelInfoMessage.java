/*
 * Gives typed access to an e-bike range model message, message number 350, built on the generic
 * Mesg field store. The static INFO block lists each field's name, number, type code, scale 1.0,
 * offset 0.0, units and BaseType. Each setter and getter addresses its field by number, using
 * array index 0 and the fixed last argument 65535, so the field numbers in the accessors must
 * match the constants and INFO entries.
 */
package com.garmin.health;

public class EbikeRangeModelInfoMessage extends Mesg {

    public static final int TIMESTAMP = 253;

    public static final int MANUFACTURER = 0;

    public static final int ANT_CHANNEL_ID = 1;

    public static final int EBIKE_ASSIST_MODE = 2;

    public static final int RANGE_MODEL_VERSION = 3;

    public static final int DISTANCE_COEFFICIENT = 4;

    public static final int ASCENT_COEFFICIENT = 5;

    public static final int DISTANCE_MOMENTUM = 6;

    public static final int ASCENT_MOMENTUM = 7;

    public static final int MODEL_ERROR = 8;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * Describes the fields of message 350 once for the class. Instances hold values, not this
     * layout.
     */
    protected static final Mesg INFO;
    static {
        // The number here must match the 350 passed to MessageFactory.createMesg in the no-argument
        // constructor.
        INFO = new Mesg("ebike_range_model_info",350);
        // Each definition takes name, field number, type code, scale, offset, units, a boolean
        // flag and BaseType. With scale 1.0 and offset 0.0, stored and reported values are equal.
        INFO.addField(new FieldDefinition("timestamp",253,134,1.0,0.0,"s",false, Profile.BaseType.DATE_TIME));
        INFO.addField(new FieldDefinition("manufacturer",0,132,1.0,0.0,"",false, Profile.BaseType.MANUFACTURER));
        INFO.addField(new FieldDefinition("ant_channel_id",1,140,1.0,0.0,"",false, Profile.BaseType.ANT_CHANNEL_ID));
        // The units text marks the assist mode value as sensor-specific rather than a fixed scale.
        INFO.addField(new FieldDefinition("ebike_assist_mode",2,2,1.0,0.0,"depends on sensor",false, Profile.BaseType.UINT8));
        INFO.addField(new FieldDefinition("range_model_version",3,2,1.0,0.0,"",false, Profile.BaseType.UINT8));
        INFO.addField(new FieldDefinition("distance_coefficient",4,136,1.0,0.0,"",false, Profile.BaseType.FLOAT32));
        INFO.addField(new FieldDefinition("ascent_coefficient",5,136,1.0,0.0,"",false, Profile.BaseType.FLOAT32));
        INFO.addField(new FieldDefinition("distance_momentum",6,136,1.0,0.0,"",false, Profile.BaseType.FLOAT32));
        INFO.addField(new FieldDefinition("ascent_momentum",7,136,1.0,0.0,"",false, Profile.BaseType.FLOAT32));
        // The model error is a UINT8 percentage, so it spans 0 to 255 before any range check
        // elsewhere.
        INFO.addField(new FieldDefinition("model_error",8,2,1.0,0.0,"%",false, Profile.BaseType.UINT8));
        INFO.addField(new FieldDefinition("checksum",252,2,1.0,0.0,"",false, Profile.BaseType.CHECKSUM));
        INFO.addField(new FieldDefinition("pad",251,13,1.0,0.0,"",false, Profile.BaseType.BYTE));
    }

    public EbikeRangeModelInfoMessage() {
        // Builds a fresh message for number 350 through MessageFactory.createMesg.
        super(MessageFactory.createMesg(350));
    }

    /**
     * Wraps an existing Mesg, such as one already decoded, without checking its message number.
     */
    public EbikeRangeModelInfoMessage(Mesg v) {
        super(v);
    }

    public void setTimestamp(DateTime v) {
        // Stores the raw value from getTimestamp, so a null DateTime throws
        // NullPointerException before anything is written.
        setFieldValue(253, 0, v.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setManufacturer(Integer v) {
        setFieldValue(0, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAntChannelId(Long v) {
        setFieldValue(1, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* Depends on the sensor type */
    public void setEbikeAssistMode(Short v) {
        setFieldValue(2, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRangeModelVersion(Short v) {
        setFieldValue(3, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistanceCoefficient(Float v) {
        setFieldValue(4, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAscentCoefficient(Float v) {
        setFieldValue(5, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistanceMomentum(Float v) {
        setFieldValue(6, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAscentMomentum(Float v) {
        setFieldValue(7, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* Error in percent */
    public void setModelError(Short v) {
        setFieldValue(8, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short v) {
        setFieldValue(252, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte v) {
        setFieldValue(251, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        // Reads the raw timestamp as a Long and converts it through toDateTime.
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Integer getManufacturer() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getAntChannelId() {
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDistanceCoefficient() {
        // Each FLOAT32 coefficient and momentum field is read back as a Float.
        return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAscentCoefficient() {
        return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDistanceMomentum() {
        return getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAscentMomentum() {
        return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        // The checksum and pad fields sit at the reserved numbers 252 and 251, outside the 0..8
        // data range.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* Depends on the sensor type */
    public Short getEbikeAssistMode() {
        // Returns the raw UINT8 assist mode as a Short, with no sensor-specific decoding.
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* Error in percent */
    public Short getModelError() {
        // The error percentage is returned as stored, with no scaling.
        return getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getRangeModelVersion() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
