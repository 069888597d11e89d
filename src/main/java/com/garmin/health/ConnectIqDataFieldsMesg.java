/*
 * Typed wrapper over a generic Mesg for message number 170, reading and writing its fields by
 * number. The static MESSAGE template lists each field's name, number and base type. The
 * no-argument constructor asks Factory for a message of that same number, while the other
 * constructor wraps an existing Mesg. app_uuid and data_fields_attribute each hold several values
 * addressed by index; the other fields use index 0.
 */
package com.garmin.health;

public class ConnectIqDataFieldsMesg extends Mesg {
    /**
     * These field numbers are also written as literals in the accessors below, so any change must
     * be made in both places.
     */
    public static final int MESSAGE_INDEX = 254;
    public static final int APP_UUID = 1;
    public static final int DATA_FIELDS_ATTRIBUTE = 2;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    protected static final Mesg MESSAGE;
    
    public ConnectIqDataFieldsMesg() {
        super(MessageFactory.createMesg(170));
    }
    
    public void setMessageIndex(final Integer messageIndex) {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public ConnectIqDataFieldsMesg(final Mesg mesg) {
        super(mesg);
    }
    
    /**
     * index selects which of the repeated values to write; getAppUuidCount reports how many values
     * are present.
     */
    public void setAppUuid(final int index, final Short value) {
        ((Mesg)this).setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setDataFieldsAttribute(final int index, final Long value) {
        ((Mesg)this).setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setPad(final Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Long getDataFieldsAttribute(final int index) {
        return getFieldLongValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setChecksum(final Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Array getters return every stored value of the field at once, unlike the indexed
     * single-value getters.
     */
    public Short[] getAppUuids() {
        return getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Long[] getDataFieldsAttributes() {
        return getFieldLongValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public int getAppUuidCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public int getDataFieldsAttributeCount() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Short getAppUuid(final int index) {
        return getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    static {
        // The template is registered under 170, the same number the no-argument constructor passes
        // to MessageFactory.createMesg.
        MESSAGE = new Mesg("connect_iq_data_fields", 170);
        ConnectIqDataFieldsMesg.MESSAGE.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        ConnectIqDataFieldsMesg.MESSAGE.addField(new FieldDefinition("app_uuid", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        ConnectIqDataFieldsMesg.MESSAGE.addField(new FieldDefinition("data_fields_attribute", 2, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        ConnectIqDataFieldsMesg.MESSAGE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        ConnectIqDataFieldsMesg.MESSAGE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
