/*
 * Typed wrapper for message 180, "bikelight_button_settings". It has five boolean fields named
 * overdrive, high, medium, low and flashing, plus checksum and pad. The static SCHEMA declares
 * every field with scale 1.0 and offset 0.0, and each accessor reads or writes one field by number
 * at index 0. Boolean fields are stored as raw shorts and exposed as TriBool, so a getter returns
 * null for an absent field and a TriBool value otherwise.
 */
package com.garmin.health;

public class BikeLightButtonSettings extends Mesg {
	/**
	 * Field numbers 0 to 4 match the numbers SCHEMA declares and the accessors below pass.
	 */
	public static final int OVERDRIVE_FIELD = 0;
	public static final int HIGH_FIELD = 1;
	public static final int MEDIUM_FIELD = 2;
	public static final int LOW_FIELD = 3;
	public static final int FLASHING_FIELD = 4;

	public static final int CHECKSUM_FIELD = 252;
	public static final int PAD_FIELD = 251;

	/**
	 * Declared with number 180, the same number the no-argument constructor passes to
	 * MessageFactory.createMesg.
	 */
	protected static final Mesg SCHEMA = new Mesg("bikelight_button_settings", 180);

	static {
		// Overdrive
		SCHEMA.addField(new FieldDefinition("overdrive", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
		// High
		SCHEMA.addField(new FieldDefinition("high", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
		// Medium
		SCHEMA.addField(new FieldDefinition("medium", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
		// Low
		SCHEMA.addField(new FieldDefinition("low", 3, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
		// Flashing
		SCHEMA.addField(new FieldDefinition("flashing", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));

		// Checksum
		SCHEMA.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
		// Pad
		SCHEMA.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
	}

	public BikeLightButtonSettings() {
		super(MessageFactory.createMesg(180));
	}

	public BikeLightButtonSettings(Mesg mesg) {
		super(mesg);
	}

	/**
	 * Get Overdrive
	 *
	 * @return Overdrive
	 */
	public TriBool getOverdrive() {
	  // A missing field reads as null and is returned as null, without being passed to
	  // TriBool.fromValue. The other four getters work the same way.
	  Short rawBool = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  return rawBool == null ? null : TriBool.fromValue(rawBool);
	}

	/**
	 * Set Overdrive
	 *
	 * @param overdrive
	 */
	public void setOverdrive(TriBool overdrive) {
	  // Writes the TriBool's raw value boxed as a Short. A null argument throws
	  // NullPointerException before the field changes, and the other four setters behave the same
	  // way.
	  setFieldValue(0, 0, Short.valueOf(overdrive.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Get High
	 *
	 * @return High
	 */
	public TriBool getHigh() {
	  Short rawBool = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  return rawBool == null ? null : TriBool.fromValue(rawBool);
	}

	/**
	 * Set High
	 *
	 * @param high
	 */
	public void setHigh(TriBool high) {
	  setFieldValue(1, 0, Short.valueOf(high.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Get Medium
	 *
	 * @return Medium
	 */
	public TriBool getMedium() {
	  Short rawBool = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  return rawBool == null ? null : TriBool.fromValue(rawBool);
	}

	/**
	 * Set Medium
	 *
	 * @param medium
	 */
	public void setMedium(TriBool medium) {
	  setFieldValue(2, 0, Short.valueOf(medium.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Get Low
	 *
	 * @return Low
	 */
	public TriBool getLow() {
	  Short rawBool = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  return rawBool == null ? null : TriBool.fromValue(rawBool);
	}

	/**
	 * Set Low
	 *
	 * @param low
	 */
	public void setLow(TriBool low) {
	  setFieldValue(3, 0, Short.valueOf(low.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Get Flashing
	 *
	 * @return Flashing
	 */
	public TriBool getFlashing() {
	  Short rawBool = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  return rawBool == null ? null : TriBool.fromValue(rawBool);
	}

	/**
	 * Set Flashing
	 *
	 * @param flashing
	 */
	public void setFlashing(TriBool flashing) {
	  setFieldValue(4, 0, Short.valueOf(flashing.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Get ChecksumChecksum
	 *
	 * @return Checksum
	 */
	public Short getChecksum() {
	  // Checksum is returned as a plain Short, with no TriBool conversion.
	  return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Set ChecksumChecksum
	 *
	 * @param checksum
	 */
	public void setChecksum(Short checksum) {
	  setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Get PadByte
	 *
	 * @return Pad
	 */
	public Byte getPad() {
	  return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Set PadByte
	 *
	 * @param pad
	 */
	public void setPad(Byte pad) {
	  setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
