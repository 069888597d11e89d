/*
 * A typed view of Mesg 116 with two array fields, offset and num_samples, plus checksum and pad
 * fields. Each accessor forwards a fixed field number to the inherited Mesg field methods. The
 * static block records the field layout in BridgeTempCalMesg, and the no-argument constructor
 * starts from MessageFactory.createMesg(116).
 */
package com.garmin.health;

public class BridgeTempCalMessage extends Mesg {

	public static final int OffsetFieldNum = 0;
	public static final int NumSamplesFieldNum = 1;
	public static final int ChecksumFieldNum = 252;
	public static final int PadFieldNum = 251;
	protected static final Mesg BridgeTempCalMesg;

	public BridgeTempCalMessage() {
		super(MessageFactory.createMesg(116));
	}

	public BridgeTempCalMessage(Mesg mesg) {
		super(mesg);
	}

	/**
	 * Returns how many values field 0 holds, not an offset value; use getOffsetAt or
	 * getOffsetArray to read the values themselves.
	 */
	public int getOffset() {
		return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Likewise returns the count of values in field 1; getNumSamplesAt and getNumSamplesArray
	 * return the values.
	 */
	public int getNumSamples() {
		return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad() {
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getOffsetAt(int index) {
		return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getNumSamplesAt(int index) {
		return getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getOffsetArray() {
		return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short[] getNumSamplesArray() {
		return getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setOffset(int index, Float offset) {
		setFieldValue(0, index, offset, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setNumSamples(int index, Short numSamples) {
		setFieldValue(1, index, numSamples, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad) {
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum) {
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getChecksum() {
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	static {
		Mesg mesg = new Mesg("bridge_temp_cal", 116);
		mesg.addField(new FieldDefinition("offset", 0, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16));
		mesg.addField(new FieldDefinition("num_samples", 1, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
		mesg.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
		mesg.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
		BridgeTempCalMesg = mesg;
	}
}
