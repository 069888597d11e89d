/*
 * Typed wrapper for the ohr_settings FIT message, number 188, which holds a timestamp, a sample
 * rate and several on/off options. The static PROFILE describes each field, and the no-argument
 * constructor starts from MessageFactory.createMesg(188). Option setters take a ToggleState or TriBool and
 * store the enum's short value. The matching getters read that short back and rebuild the enum
 * with fromValue, returning null when the field has no value. Plain numeric fields pass straight
 * through the Mesg accessors.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class OhrSettingsMesg extends Mesg {
	
	/**
	 * Timestamp, checksum and pad use the shared numbers 253, 252 and 251, apart from the option
	 * fields numbered 0 to 6.
	 */
	public static final int TIMESTAMP = 253;
	public static final int ENABLED = 0;
	public static final int SAMPLE_RATE = 1;
	public static final int TRANSMIT_HR_ENABLED = 2;
	public static final int BROADCAST_DURING_ACTIVITY = 3;
	public static final int SWIM_ENABLED = 4;
	public static final int DURING_SLEEP_ENABLED = 5;
	public static final int BLENDED_HRM_ENABLED = 6;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;
	
	/**
	 * The PROFILE contains the structure of all the fields in
	 * the FIT message.
 	*/
	protected static final Mesg PROFILE = new Mesg("ohr_settings", 188);

    static {
        PROFILE.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "s", false, BaseType.DATE_TIME));
        // enabled, broadcast_during_activity, swim_enabled and during_sleep_enabled are typed
        // SWITCH and go through ToggleState. transmit_hr_enabled and blended_hrm_enabled are typed
        // BOOL and go through TriBool.
        PROFILE.addField(new FieldDefinition("enabled", ENABLED, 0, 1.0, 0.0, "", false, BaseType.SWITCH));
        // sample_rate is the one UINT16 field, in seconds, and is read and written as an Integer.
        PROFILE.addField(new FieldDefinition("sample_rate", SAMPLE_RATE, 132, 1.0, 0.0, "s", false, BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("transmit_hr_enabled", TRANSMIT_HR_ENABLED, 0, 1.0, 0.0, "", false, BaseType.BOOL));
        PROFILE.addField(new FieldDefinition("broadcast_during_activity", BROADCAST_DURING_ACTIVITY, 0, 1.0, 0.0, "", false, BaseType.SWITCH));
        PROFILE.addField(new FieldDefinition("swim_enabled", SWIM_ENABLED, 0, 1.0, 0.0, "", false, BaseType.SWITCH));
        PROFILE.addField(new FieldDefinition("during_sleep_enabled", DURING_SLEEP_ENABLED, 0, 1.0, 0.0, "", false, BaseType.SWITCH));
        PROFILE.addField(new FieldDefinition("blended_hrm_enabled", BLENDED_HRM_ENABLED, 0, 1.0, 0.0, "", false, BaseType.BOOL));
        PROFILE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }
	
 	public OhrSettingsMesg() {
 		super(MessageFactory.createMesg(188));
 	}

 	public void setTimestamp(DateTime value) {
 		// Dereferences value, so a null DateTime throws before anything is stored.
 		setFieldValue(TIMESTAMP, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setTransmitHrEnabled(TriBool value) {
 		// Stores value.value boxed as a Short. A null TriBool throws on that access.
 		setFieldValue(TRANSMIT_HR_ENABLED, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Wraps an existing Mesg instead of starting from the message-188 definition.
 	 */
 	public OhrSettingsMesg(Mesg mesg) {
 		super(mesg);
 	}

 	public void setSampleRate(Integer value) {
 		setFieldValue(SAMPLE_RATE, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setDuringSleepEnabled(ToggleState value) {
 		// Follows the same pattern as the other ToggleState setters: the enum's value is boxed as
 		// a Short before it is stored.
 		setFieldValue(DURING_SLEEP_ENABLED, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setBroadcastDuringActivity(ToggleState value) {
 		setFieldValue(BROADCAST_DURING_ACTIVITY, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setChecksum(Short value) {
 		setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setBlendedHrmEnabled(TriBool value) {
 		setFieldValue(BLENDED_HRM_ENABLED, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setPad(Byte value) {
 		setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setEnabled(ToggleState value) {
 		setFieldValue(ENABLED, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	public void setSwimEnabled(ToggleState value) {
 		setFieldValue(SWIM_ENABLED, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
 	}

 	/**
 	 * Gets the value of the timestamp field.
 	 */
 	public DateTime getTimestamp() {
 		// Converts the stored long back through toDateTime, the reverse of setTimestamp.
 		return toDateTime(getFieldLongValue(TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
 	}
 	/**
 	 * Gets the value of the blended_hrm_enabled field.
  	 * @return the field value, or null if the field has no value.
 	 */
 	public TriBool getBlendedHrmEnabled() {
 		// A missing field comes back as null and is returned as null instead of being passed to
 		// fromValue.
 		Short value = getFieldShortValue(BLENDED_HRM_ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
 		if (value == null) return null;
 		return TriBool.fromValue(value);
 	}
 	/**
 	 * Gets the value of the broadcast_during_activity field.
  	 * @return the field value, or null if the field has no value.
 	 */
 	public ToggleState getBroadcastDuringActivity() {
 		Short value = getFieldShortValue(BROADCAST_DURING_ACTIVITY, 0, SUBFIELD_INDEX_MAIN_FIELD);
 		if (value == null) return null;
 		return ToggleState.fromValue(value);
 	}
 	/**
 	 * Gets the value of the checksum field.
 	 */
 	public Short getChecksum() {
 		return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the during_sleep_enabled field.
  	 * @return the field value, or null if the field has no value.
 	 */
 	public ToggleState getDuringSleepEnabled() {
 		Short value = getFieldShortValue(DURING_SLEEP_ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
 		if (value == null) return null;
 		return ToggleState.fromValue(value);
 	}
 	/**
 	 * Gets the value of the enabled field.
  	 * @return the field value, or null if the field has no value.
 	 */
 	public ToggleState getEnabled() {
 		Short value = getFieldShortValue(ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
 		if (value == null) return null;
 		return ToggleState.fromValue(value);
 	}
 	/**
 	 * Gets the value of the pad field.
 	 */
 	public Byte getPad() {
 		return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the sample_rate field.
 	 */
 	public Integer getSampleRate() {
 		// Returns getFieldIntegerValue's result directly, with no enum conversion.
 		return getFieldIntegerValue(SAMPLE_RATE, 0, SUBFIELD_INDEX_MAIN_FIELD);
 	}
 	/**
 	 * Gets the value of the swim_enabled field.
  	 * @return the field value, or null if the field has no value.
 	 */
 	public ToggleState getSwimEnabled() {
 		Short value = getFieldShortValue(SWIM_ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
 		if (value == null) return null;
 		return ToggleState.fromValue(value);
 	}
 	/**
 	 * Gets the value of the transmit_hr_enabled field.
  	 * @return the field value, or null if the field has no value.
 	 */
 	public TriBool getTransmitHrEnabled() {
 		// Uses the same null guard as the ToggleState getters, then rebuilds the value with
 		// TriBool.fromValue.
 		Short value = getFieldShortValue(TRANSMIT_HR_ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
 		if (value == null) return null;
 		return TriBool.fromValue(value);
 	}
}
