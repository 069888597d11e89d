/*
 * Typed view of message number 256, whose static TEMPLATE lists four fields: indexed accel and
 * bridge SINT16 arrays plus single checksum and pad values. Each accessor passes its field number
 * and an index, along with SUBFIELD_INDEX_MAIN_FIELD, to inherited Mesg helpers; pad and checksum always use index 0.
 */
package com.garmin.health;

public class InterCalSample extends Mesg {

	public static final int ACCEL_ID = 0;
	public static final int BRIDGE_ID = 1;
	public static final int CHECKSUM_ID = 252;
	public static final int PAD_ID = 251;

	protected static final Mesg TEMPLATE;

	static {
		TEMPLATE = new Mesg("vector3_inter_cal_sample", 256);

		TEMPLATE.addField(new FieldDefinition("accel", ACCEL_ID, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
		TEMPLATE.addField(new FieldDefinition("bridge", BRIDGE_ID, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
		TEMPLATE.addField(new FieldDefinition("checksum", CHECKSUM_ID, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
		TEMPLATE.addField(new FieldDefinition("pad", PAD_ID, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
	}

	public InterCalSample() {
		super(MessageFactory.createMesg(256));
	}

	/**
	 * index selects which element of the accel array is set; getAccelArray reads all of them back.
	 */
	public void setAccel(int index, Short accel) {
		setFieldValue(0, index, accel, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setBridge(int index, Short bridge) {
		setFieldValue(1, index, bridge, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Wraps an existing Mesg rather than creating a new message from the factory.
	 */
	public InterCalSample(Mesg mesg) {
		super(mesg);
	}

	public void setPad(Byte pad) {
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum) {
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getBridge(int index) {
		return getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short[] getAccelArray() {
		return getFieldShortValues(0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short[] getBridgeArray() {
		return getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getChecksum() {
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getAccelCount() {
		return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getBridgeCount() {
		return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad() {
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getAccel(int index) {
		return getFieldShortValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
	}
}
