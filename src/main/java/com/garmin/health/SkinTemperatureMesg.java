/*
 * Typed view of the logged wrist (skin) temperature message: temperatures in degrees Celsius, the
 * first at timestamp and each later one processing_interval seconds after the one before.
 */
package com.garmin.health;

/** The "hsa_wrist_temperature_data" message (global message number 409). */
public class SkinTemperatureMesg extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_wrist_temperature_data", 409);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("value", 1, 132, 1000.0, 0.0, "degC", false, Profile.BaseType.UINT16));
    }

    public SkinTemperatureMesg() {
        super(MessageFactory.createMesg(409));
    }

    public SkinTemperatureMesg(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getProcessingInterval() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setProcessingInterval(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getValue() {
        return getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setValue(int index, Float value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
