/*
 * Typed wrapper for the accel_temp_cal_start FIT message, number 250, which holds two UINT16
 * values, temp_start_offset and num_points, plus the shared checksum and pad fields. The static
 * PROFILE describes these fields, and the setters and getters exchange Integers through the
 * Mesg accessors.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class AccelTempCalStartMesg extends Mesg {
	
	/**
	 * This message has no timestamp field, and its own fields use numbers 0 and 1.
	 */
	public static final int TEMP_START_OFFSET = 0;
	public static final int NUM_POINTS = 1;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;
	
	/**
	 * The PROFILE contains the structure of all the fields in
	 * the FIT message.
 	*/
	protected static final Mesg PROFILE = new Mesg("accel_temp_cal_start", 250);

    static {
        PROFILE.addField(new FieldDefinition("temp_start_offset", TEMP_START_OFFSET, 132, 1.0, 0.0, "", false, BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("num_points", NUM_POINTS, 132, 1.0, 0.0, "", false, BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }
	
 	public AccelTempCalStartMesg() {
 		// Starts from the shared definition of message 250, the same number PROFILE uses.
 		super(MessageFactory.createMesg(250));
 	}

 	public void setNumPoints(Integer value) {
 		setFieldValue(NUM_POINTS, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setTempStartOffset(Integer value) {
 		setFieldValue(TEMP_START_OFFSET, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public AccelTempCalStartMesg(Mesg mesg) {
 		// Wraps an existing Mesg instead of starting from the message-250 definition.
 		super(mesg);
 	}

 	public void setPad(Byte value) {
 		setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setChecksum(Short value) {
 		setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Gets the value of the checksum field.
 	 */
 	
 	public Short getChecksum() {
 		return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the num_points field.
 	 */
 	
 	public Integer getNumPoints() {
 		// Returns getFieldIntegerValue's result directly, as the other getters do.
 		return getFieldIntegerValue(NUM_POINTS, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the pad field.
 	 */
 	
 	public Byte getPad() {
 		return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the temp_start_offset field.
 	 */
 	
 	public Integer getTempStartOffset() {
 		return getFieldIntegerValue(TEMP_START_OFFSET, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
}
