/*
 * Gives typed access to message 288, which carries a timestamp, temperature, humidity, weather
 * report age, checksum and pad. A static block builds one shared DEFINITION listing each field's
 * name, number, type and units. Every accessor reaches its field by that same number through the
 * inherited single-letter methods, always passing 0 and SUBFIELD_INDEX_MAIN_FIELD alongside it. Instances either wrap
 * an existing Mesg or start from MessageFactory.createMesg(288).
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class FirstbeatMetadataMessage extends Mesg {
    /**
     * Each constant must equal the field number given to the matching FieldDefinition below, since
     * the accessors select fields by these numbers alone.
     */
    public static final int TIMESTAMP_FIELD = 253;
    public static final int TEMPERATURE_FIELD = 0;
    public static final int HUMIDITY_FIELD = 1;
    public static final int WEATHER_REPORT_AGE_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    
    //The definition of this message
    protected static final Mesg DEFINITION = 
        new Mesg("firstbeat_metadata", 288);
    
    //Static initialization block, populate the field definitions
    //for this message
    static {
        // Every field passes 1.0, 0.0 and false for the same three arguments; only the name,
        // number, code, units and FieldType differ from field to field.
        DEFINITION.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 
                                           0.0, "", false,
                                           Profile.BaseType.DATE_TIME));
        DEFINITION.addField(new FieldDefinition("temperature", 0, 1, 1.0, 
                                           0.0, "C", false,
                                           Profile.BaseType.SINT8));
        DEFINITION.addField(new FieldDefinition("humidity", 1, 1, 1.0, 
                                           0.0, "percent", false,
                                           Profile.BaseType.SINT8));
        DEFINITION.addField(new FieldDefinition("weather_report_age", 2, 132, 1.0, 
                                           0.0, "minutes", false,
                                           Profile.BaseType.UINT16));
        DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0, 
                                           0.0, "", false,
                                           Profile.BaseType.CHECKSUM));
        DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 
                                           0.0, "", false,
                                           Profile.BaseType.BYTE));
         
    }

    public void setTimestamp(DateTime value) {
        // The DateTime is converted with d() before storing, so a null value throws
        // NullPointerException here.
        setFieldValue(TIMESTAMP_FIELD, 0, value.getTimestamp(),
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTemperature(Byte value) {
        setFieldValue(TEMPERATURE_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHumidity(Byte value) {
        setFieldValue(HUMIDITY_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWeatherReportAge(Integer value) { 
        setFieldValue(WEATHER_REPORT_AGE_FIELD, 0, value, 
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(CHECKSUM_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(PAD_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        // The raw value read by f is passed through a to produce the returned DateTime.
        return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0,
                                SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Byte getTemperature() {
        return getFieldByteValue(TEMPERATURE_FIELD, 0,
                                SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getHumidity() {
        return getFieldByteValue(HUMIDITY_FIELD, 0,
                                SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getWeatherReportAge() {
        // Read as Integer rather than Short because this field is UINT16, and its values up to
        // 65535 do not fit in a signed Short.
        return getFieldIntegerValue(WEATHER_REPORT_AGE_FIELD, 
                                0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0,
                                SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0,
                                SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Create from a generic Mesg.
     * @param msg the generic message to wrap.
     */
    public FirstbeatMetadataMessage (Mesg msg) {
        super(msg);
    }
    
    /**
     * Create Mesg of the type for FirstbeatMetadata message.
     */
    public FirstbeatMetadataMessage () {
        // Passes 288, the same number given to DEFINITION.
        super(MessageFactory.createMesg(288));
    }    
}
