/*
 * Wraps a Mesg holding one track point, message 429, with a timestamp, a latitude and longitude
 * pair and a distance. The static block registers the layout once on the shared RAW_TRACK_MESG
 * template. The typed getters and setters then read or write index 0 of each field through the
 * inherited Mesg methods.
 */
package com.garmin.health;

public class RawTrackMesg extends Mesg {
	/**
	 * Field numbers shared by the static block and the accessors, so a change here moves both at
	 * once.
	 */
	public static final int MESSAGE_INDEX_FIELD = 254;
	public static final int TIMESTAMP_FIELD = 253;
	public static final int POSITION_LAT_FIELD = 0;
	public static final int POSITION_LON_FIELD = 1;
	public static final int DISTANCE_FIELD = 2;
	
	public static final int CHECKSUM_FIELD = 252;
	public static final int PAD_FIELD = 251;
	protected static final Mesg RAW_TRACK_MESG = new Mesg("raw_track_mesg", 429);

	static {
		Profile.BaseType baseType = Profile.BaseType.MESSAGE_INDEX;
		RAW_TRACK_MESG.addField(new FieldDefinition("message_index", MESSAGE_INDEX_FIELD, 132, 1.0d, 0.0d, "", false, baseType));
		baseType = Profile.BaseType.DATE_TIME;
		RAW_TRACK_MESG.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0d, 0.0d, "", false, baseType));
		
		baseType = Profile.BaseType.SINT32;
		// Latitude and longitude share the SINT32 base type set just above, so the second addField
		// reuses baseType without assigning it again.
		RAW_TRACK_MESG.addField(new FieldDefinition("position_lat", POSITION_LAT_FIELD, 133, 1.0d, 0.0d, "semicircles", false, baseType));
		RAW_TRACK_MESG.addField(new FieldDefinition("position_lon", POSITION_LON_FIELD, 133, 1.0d, 0.0d, "semicircles", false, baseType));

		baseType = Profile.BaseType.UINT32;
		// Distance is the only field here registered with 100.0 in place of 1.0, and getDistance
		// returns it as a Float rather than the raw UINT32.
		RAW_TRACK_MESG.addField(new FieldDefinition("distance", DISTANCE_FIELD, 134, 100.0d, 0.0d, "m", false, baseType));
		

		baseType = Profile.BaseType.CHECKSUM;
		RAW_TRACK_MESG.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0d, 0.0d, "", false, baseType));

		baseType = Profile.BaseType.BYTE;
		RAW_TRACK_MESG.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0d, 0.0d, "", false, baseType));
	}

	public RawTrackMesg() {
		super(MessageFactory.createMesg(429));
	}

	public RawTrackMesg(Mesg mesg) {
		super(mesg);
	}

	/**
	 * The stored field is a Long passed to toDateTime; setTimestamp writes DateTime.getSeconds
	 * back into the same field.
	 */
	public DateTime getTimestamp() {
		return this.toDateTime(this.getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
	}

	public Short getChecksum() {
		return this.getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	public Float getDistance() {
		return this.getFieldFloatValue(DISTANCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	public Integer getMessageIndex() {
		return this.getFieldIntegerValue(MESSAGE_INDEX_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad() {
		return this.getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	/**
	 * Positions come back as raw semicircle integers; no conversion to degrees happens here.
	 */
	public Integer getPositionLat() {
		return this.getFieldIntegerValue(POSITION_LAT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	public Integer getPositionLon() {
		return this.getFieldIntegerValue(POSITION_LON_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setMessageIndex(Integer value) {
		this.setFieldValue(MESSAGE_INDEX_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	public void setPositionLat(Integer value) {
		this.setFieldValue(POSITION_LAT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	public void setPositionLon(Integer value) {
		this.setFieldValue(POSITION_LON_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	public void setDistance(Float value) {
		this.setFieldValue(DISTANCE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	/**
	 * A null timestamp throws NullPointerException at getSeconds, before anything is written.
	 */
	public void setTimestamp(DateTime timestamp) {
		this.setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum) {
		this.setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad) {
		this.setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
