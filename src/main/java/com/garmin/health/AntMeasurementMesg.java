/*
 * Wraps a Mesg for message 287, which carries one value under an id, with a timestamp and a
 * fractional timestamp. The static block defines the layout once on the shared template. All
 * getters and setters work on index 0 through the inherited Mesg accessors, and the timestamp
 * passes through DateTime.
 */
package com.garmin.health;

public class AntMeasurementMesg extends Mesg {
	public static final int TIMESTAMP_FIELD = 253;
	public static final int FRACTIONAL_TIMESTAMP_FIELD = 0;
	public static final int ID_FIELD = 1;
	public static final int VALUE_FIELD = 2;
	public static final int CHECKSUM_FIELD = 252;
	public static final int PAD_FIELD = 251;
	protected static final Mesg ANT_MEASUREMENT_MESG = new Mesg("ant_measurement_output", 287);

	static {
		Profile.BaseType baseType = Profile.BaseType.DATE_TIME;
		ANT_MEASUREMENT_MESG.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0d, 0.0d, "s", false, baseType));
		baseType = Profile.BaseType.UINT16;
		// fractional_timestamp has base type UINT16 and unit s, is registered with 32768.0 in
		// place of 1.0, and is exchanged as a Float by its getter and setter.
		ANT_MEASUREMENT_MESG.addField(new FieldDefinition("fractional_timestamp", FRACTIONAL_TIMESTAMP_FIELD, 132, 32768.0d, 0.0d, "s",
				false, baseType));
		baseType = Profile.BaseType.UINT8;
		// id is UINT8, so getId returns a Short, which holds 0 to 255 without the sign wrap a Byte
		// would show above 127.
		ANT_MEASUREMENT_MESG.addField(new FieldDefinition("id", 1, 2, 1.0d, 0.0d, "", false, baseType));
		baseType = Profile.BaseType.FLOAT32;
		// value is FLOAT32 and is registered with an empty unit string.
		ANT_MEASUREMENT_MESG.addField(new FieldDefinition("value", VALUE_FIELD, 136, 1.0d, 0.0d, "", false, baseType));
		baseType = Profile.BaseType.CHECKSUM;
		ANT_MEASUREMENT_MESG.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0d, 0.0d, "", false, baseType));
		baseType = Profile.BaseType.BYTE;
		ANT_MEASUREMENT_MESG.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0d, 0.0d, "", false, baseType));
	}

	public AntMeasurementMesg() {
		super(MessageFactory.createMesg(287));
	}

	public AntMeasurementMesg(Mesg mesg) {
		super(mesg);
	}

	public Float getFractionalTimestamp() {
		return this.getFieldFloatValue(FRACTIONAL_TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getId() {
		return this.getFieldShortValue(ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getChecksum() {
		return this.getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad() {
		return this.getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public DateTime getTimestamp() {
		return this.toDateTime(this.getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
	}

	public Float getValue() {
		return this.getFieldFloatValue(VALUE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setFractionalTimestamp(Float fractionalTimestamp) {
		this.setFieldValue(FRACTIONAL_TIMESTAMP_FIELD, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setId(Short id) {
		this.setFieldValue(ID_FIELD, 0, id, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum) {
		this.setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad) {
		this.setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Only DateTime.getSeconds is stored, and a null timestamp throws NullPointerException before
	 * the write.
	 */
	public void setTimestamp(DateTime timestamp) {
		this.setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setValue(Float value) {
		this.setFieldValue(VALUE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
