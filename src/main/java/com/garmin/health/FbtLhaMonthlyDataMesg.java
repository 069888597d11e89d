/*
 * Typed wrapper for the fbt_lha_monthly_data FIT message, number 386, which carries a message
 * index, a timestamp and six float values, each paired with a reliability. A static PROFILE
 * describes every field, and the no-argument constructor starts from MessageFactory.createMesg(386). Each
 * setter and getter hands its field-number constant to the Mesg accessors, so the constants
 * and the PROFILE entries must agree.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class FbtLhaMonthlyDataMesg extends Mesg {
	
	/**
	 * message_index uses number 254, next to the shared numbers 253, 252 and 251 used for
	 * timestamp, checksum and pad.
	 */
	public static final int MESSAGE_INDEX = 254;
	public static final int TIMESTAMP = 253;
	public static final int HR_MIN = 0;
	public static final int HR_MIN_RELIABILITY = 1;
	public static final int HR_MAX_GENERIC = 2;
	public static final int HR_MAX_GENERIC_RELIABILITY = 3;
	public static final int HR_MAX_CYCLING = 4;
	public static final int HR_MAX_CYCLING_RELIABILITY = 5;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;
	
	/**
	 * The PROFILE contains the structure of all the fields in
	 * the FIT message.
 	*/
	protected static final Mesg PROFILE = new Mesg("fbt_lha_monthly_data", 386);

    static {
        PROFILE.addField(new FieldDefinition("message_index", MESSAGE_INDEX, 132, 1.0, 0.0, "", false, BaseType.MESSAGE_INDEX));
        // Unlike the timestamp in the other messages here, this one has an empty unit string.
        PROFILE.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "", false, BaseType.DATE_TIME));
        // All six HR fields share the FLOAT32 type, a factor of 1.0 and an empty unit. They differ
        // only in name and in number, 0 to 5.
        PROFILE.addField(new FieldDefinition("hr_min", HR_MIN, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("hr_min_reliability", HR_MIN_RELIABILITY, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("hr_max_generic", HR_MAX_GENERIC, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("hr_max_generic_reliability", HR_MAX_GENERIC_RELIABILITY, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("hr_max_cycling", HR_MAX_CYCLING, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("hr_max_cycling_reliability", HR_MAX_CYCLING_RELIABILITY, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }
	
 	public FbtLhaMonthlyDataMesg() {
 		super(MessageFactory.createMesg(386));
 	}

 	public void setMessageIndex(Integer value) {
 		// message_index is stored as an Integer and read back by getMessageIndex through
 		// getFieldIntegerValue.
 		setFieldValue(MESSAGE_INDEX, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setHrMaxCyclingReliability(Float value) {
 		// Each reliability field takes the number right after its value field: 1 after 0, 3 after
 		// 2, and 5 after 4.
 		setFieldValue(HR_MAX_CYCLING_RELIABILITY, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Wraps an existing Mesg instead of starting from the message-386 definition.
 	 */
 	public FbtLhaMonthlyDataMesg(Mesg mesg) {
 		super(mesg);
 	}

 	public void setTimestamp(DateTime value) {
 		// Stores the raw long taken from the DateTime. A null value throws on getTimestamp.
 		setFieldValue(TIMESTAMP, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setChecksum(Short value) {
 		// checksum is a Short in both the setter and the getter.
 		setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setHrMaxCycling(Float value) {
 		setFieldValue(HR_MAX_CYCLING, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * pad is a single Byte, set and read at field number 251.
 	 */
 	public void setPad(Byte value) {
 		setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setHrMaxGeneric(Float value) {
 		setFieldValue(HR_MAX_GENERIC, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setHrMaxGenericReliability(Float value) {
 		setFieldValue(HR_MAX_GENERIC_RELIABILITY, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setHrMin(Float value) {
 		setFieldValue(HR_MIN, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setHrMinReliability(Float value) {
 		setFieldValue(HR_MIN_RELIABILITY, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Gets the value of the timestamp field.
 	 */
 	
 	public DateTime getTimestamp() {
 		// Converts the stored long back through toDateTime.
 		return toDateTime(getFieldLongValue(TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
 	}
 	/**
 	 * Gets the value of the checksum field.
 	 */
 	
 	public Short getChecksum() {
 		return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the hr_max_cycling field.
 	 */
 	
 	public Float getHrMaxCycling() {
 		return getFieldFloatValue(HR_MAX_CYCLING, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the hr_max_cycling_reliability field.
 	 */
 	
 	public Float getHrMaxCyclingReliability() {
 		return getFieldFloatValue(HR_MAX_CYCLING_RELIABILITY, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the hr_max_generic field.
 	 */
 	
 	public Float getHrMaxGeneric() {
 		return getFieldFloatValue(HR_MAX_GENERIC, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the hr_max_generic_reliability field.
 	 */
 	
 	public Float getHrMaxGenericReliability() {
 		return getFieldFloatValue(HR_MAX_GENERIC_RELIABILITY, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the hr_min field.
 	 */
 	
 	public Float getHrMin() {
 		return getFieldFloatValue(HR_MIN, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the hr_min_reliability field.
 	 */
 	
 	public Float getHrMinReliability() {
 		return getFieldFloatValue(HR_MIN_RELIABILITY, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the message_index field.
 	 */
 	
 	public Integer getMessageIndex() {
 		return getFieldIntegerValue(MESSAGE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the pad field.
 	 */
 	
 	public Byte getPad() {
 		return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
}
