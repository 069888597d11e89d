/*
 * Typed wrapper for message number 371, "hrv_value". The static block registers its four field
 * definitions once, at class load, on a shared definition object. Each getter or setter reads or
 * writes one field, using the same number that the matching constant declares.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class HrvValueMessage extends Mesg {
    public static final int TIMESTAMP_FIELD = 253; /**<Units=''> */
    public static final int VALUE_FIELD = 0; /**<Units='ms'> */
    public static final int CHECKSUM_FIELD = 252; /**<Units=''> */
    public static final int PAD_FIELD = 251; /**<Units=''> */
    protected static final Mesg definition = new Mesg("hrv_value", 371);

    static {
        {
            FieldDefinition field = new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "", false, BaseType.DATE_TIME);
            definition.addField(field);
        }
        {
            // The value field is the only one here declared with 128.0 where the others use 1.0,
            // and it is exposed as Float rather than as an integer type.
            FieldDefinition field = new FieldDefinition("value", 0, 132, 128.0d, 0.0d, "ms", false, BaseType.UINT16);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, BaseType.BYTE);
            definition.addField(field);
        }
    }
    
    public HrvValueMessage() {
        super(MessageFactory.createMesg(371));
    }

	public void setTimestamp(DateTime timestamp){
		// The timestamp is stored as the raw number from getTimestamp, so a null DateTime throws
		// NullPointerException before any field is touched.
		setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
	}

    public HrvValueMessage(Mesg mesg) {
        super(mesg);
    }

	public void setValue(Float value){
		setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad){
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum){
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public DateTime getTimestamp() {
		return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum(){
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Byte getPad(){
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Float getValue(){
		return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
