/*
 * Typed wrapper over a generic FIT message for software images, global message number 278. It is
 * built like the other message classes: a static field table plus getters and setters that forward
 * the field number, index 0 and 0xFFFF to the inherited Mesg accessors.
 */
package com.garmin.health;

public class SoftwareImageMessage extends Mesg {

	public static final int MESSAGE_INDEX = 254;
	public static final int VERSION = 0;
	public static final int PART_NUMBER = 1;
	public static final int DASH_NUMBER = 2;
	public static final int ANTFS_INDEX = 3;
	public static final int HWM_RGN = 4;
	public static final int BYTE_UPDATE_RATE = 5;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;

	protected static final Mesg SOFTWARE_IMAGE;
	
	static {
		SOFTWARE_IMAGE = new Mesg("software_image", 278);
		SOFTWARE_IMAGE.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));
		// Version has a scale of 100, so 2.50 is stored as 250 and read back as a Float 2.5.
		SOFTWARE_IMAGE.addField(new FieldDefinition("version", 0, 132, 100.0, 0, "", false, Profile.BaseType.UINT16));
		SOFTWARE_IMAGE.addField(new FieldDefinition("part_number", 1, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
		// dash_number and hwm_rgn are UINT8 fields; their accessors use Short because a signed
		// Java byte stops at 127.
		SOFTWARE_IMAGE.addField(new FieldDefinition("dash_number", 2, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));
		// 0x84 is the same value, 132, that the other UINT16 fields pass.
		SOFTWARE_IMAGE.addField(new FieldDefinition("antfs_index", 3, 0x84, 1.0, 0, "", false, Profile.BaseType.UINT16));
		SOFTWARE_IMAGE.addField(new FieldDefinition("hwm_rgn", 4, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));
		// UINT32 rates can exceed Integer.MAX_VALUE, so the accessors for this field use Long.
		SOFTWARE_IMAGE.addField(new FieldDefinition("byte_update_rate", 5, 134, 1.0, 0, "bytes/sec", false, Profile.BaseType.UINT32));
		SOFTWARE_IMAGE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
		SOFTWARE_IMAGE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
	}

	/**
	 * Starts from the factory's message 278, the same number used in the static definition above.
	 */
	public SoftwareImageMessage() {
		super(MessageFactory.createMesg(278));
	}

	public SoftwareImageMessage(Mesg mesg) {
		super(mesg);
	}

	public void setAntfsIndex(Integer antfs_index) {
		setFieldValue(3, 0, antfs_index, 0xFFFF);
	}

	public void setByteUpdateRate(Long byte_update_rate) {
		setFieldValue(5, 0, byte_update_rate, 0xFFFF);
	}

	public void setChecksum(Short checksum) {
		setFieldValue(252, 0, checksum, 0xFFFF);
	}

	public void setDashNumber(Short dash_number) {
		setFieldValue(2, 0, dash_number, 0xFFFF);
	}

	public void setHwmRgn(Short hwm_rgn) {
		setFieldValue(4, 0, hwm_rgn, 0xFFFF);
	}

	public void setMessageIndex(Integer message_index) {
		setFieldValue(254, 0, message_index, 0xFFFF);
	}

	public void setPad(Byte pad) {
		setFieldValue(251, 0, pad, 0xFFFF);
	}

	public void setPartNumber(Integer part_number) {
		setFieldValue(1, 0, part_number, 0xFFFF);
	}

	/**
	 * Takes the version as a Float, matching the field's scale of 100 rather than its stored
	 * integer.
	 */
	public void setVersion(Float version) {
		setFieldValue(0, 0, version, 0xFFFF);
	}

	public Integer getAntfsIndex() {
		return getFieldIntegerValue(3, 0, 0xFFFF);
	}

	public Long getByteUpdateRate() {
		return getFieldLongValue(5, 0, 0xFFFF);
	}

	public Short getChecksum() {
		return getFieldShortValue(252, 0, 0xFFFF);
	}

	public Short getDashNumber() {
		return getFieldShortValue(2, 0, 0xFFFF);
	}

	public Short getHwmRgn() {
		return getFieldShortValue(4, 0, 0xFFFF);
	}

	public Integer getMessageIndex() {
		return getFieldIntegerValue(254, 0, 0xFFFF);
	}

	public Byte getPad() {
		return getFieldByteValue(251, 0, 0xFFFF);
	}

	public Integer getPartNumber() {
		return getFieldIntegerValue(1, 0, 0xFFFF);
	}

	public Float getVersion() {
		return getFieldFloatValue(0, 0, 0xFFFF);
	}
}
