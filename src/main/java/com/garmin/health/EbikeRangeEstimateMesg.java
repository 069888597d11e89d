/*
 * Typed wrapper for the ebike_range_estimate FIT message, number 349, which carries a timestamp,
 * the remaining range, a model error and two battery levels. A static PROFILE lists each field's
 * name, number, numeric settings, unit and type. The no-argument constructor starts from
 * MessageFactory.createMesg(349), the same number. Each setter and getter passes its field-number constant
 * to the Mesg accessors, so the constants must match the PROFILE entries.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class EbikeRangeEstimateMesg extends Mesg {
	
	/**
	 * Field numbers 253, 252 and 251 for timestamp, checksum and pad are the same in every message
	 * class here, while this message's own fields start at 0.
	 */
	public static final int TIMESTAMP = 253;
	public static final int RANGE_REMAINING = 0;
	public static final int MODEL_ERROR = 1;
	public static final int EBIKE_BATTERY_LEVEL = 2;
	public static final int EBIKE_BATTERY_LEVEL_ESTIMATE = 3;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;
	
	/**
	 * The PROFILE contains the structure of all the fields in
	 * the FIT message.
 	*/
	protected static final Mesg PROFILE = new Mesg("ebike_range_estimate", 349);

    static {
        PROFILE.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "s", false, BaseType.DATE_TIME));
        // range_remaining is the only field with a factor of 100.0 where the others use 1.0, and
        // the only one whose unit is m.
        PROFILE.addField(new FieldDefinition("range_remaining", RANGE_REMAINING, 134, 100.0, 0.0, "m", false, BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("model_error", MODEL_ERROR, 2, 1.0, 0.0, "percent", false, BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("ebike_battery_level", EBIKE_BATTERY_LEVEL, 2, 1.0, 0.0, "percent", false, BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("ebike_battery_level_estimate", EBIKE_BATTERY_LEVEL_ESTIMATE, 2, 1.0, 0.0, "percent", false, BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }
	
 	public EbikeRangeEstimateMesg() {
 		super(MessageFactory.createMesg(349));
 	}

 	public void setTimestamp(DateTime value) {
 		// Stores the raw timestamp taken from the DateTime, so a null value throws here.
 		setFieldValue(TIMESTAMP, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Wraps an existing Mesg instead of starting from the message-349 definition.
 	 */
 	public EbikeRangeEstimateMesg(Mesg mesg) {
 		super(mesg);
 	}

 	public void setRangeRemaining(Float value) {
 		setFieldValue(RANGE_REMAINING, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setPad(Byte value) {
 		setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setChecksum(Short value) {
 		setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setEbikeBatteryLevel(Short value) {
 		setFieldValue(EBIKE_BATTERY_LEVEL, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setEbikeBatteryLevelEstimate(Short value) {
 		setFieldValue(EBIKE_BATTERY_LEVEL_ESTIMATE, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setModelError(Short value) {
 		setFieldValue(MODEL_ERROR, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Gets the value of the timestamp field.
 	 */
 	
 	public DateTime getTimestamp() {
 		// Reads the stored long and converts it back through toDateTime, the reverse of
 		// setTimestamp.
 		return toDateTime(getFieldLongValue(TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
 	}
 	/**
 	 * Gets the value of the range_remaining field.
 	 */
 	
 	public Float getRangeRemaining() {
 		return getFieldFloatValue(RANGE_REMAINING, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the checksum field.
 	 */
 	
 	public Short getChecksum() {
 		return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the ebike_battery_level field.
 	 */
 	
 	public Short getEbikeBatteryLevel() {
 		return getFieldShortValue(EBIKE_BATTERY_LEVEL, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the ebike_battery_level_estimate field.
 	 */
 	
 	public Short getEbikeBatteryLevelEstimate() {
 		return getFieldShortValue(EBIKE_BATTERY_LEVEL_ESTIMATE, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the model_error field.
 	 */
 	
 	public Short getModelError() {
 		return getFieldShortValue(MODEL_ERROR, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the pad field.
 	 */
 	
 	public Byte getPad() {
 		return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
}
