/*
 * Typed wrapper over a generic FIT message for incident records, global message number 195. The
 * static block lists each field's name, number, base type, scale and units, and the public
 * constants repeat those field numbers. Every typed getter or setter forwards to the inherited
 * Mesg accessors with a field number, a value index and a trailing 0xFFFF. Only
 * detector_probability is treated as multi-valued; every other accessor uses index 0.
 */
package com.garmin.health;

public class IncidentRecordMessage extends Mesg {

	/**
	 * Field numbers 251 through 254 sit apart from the incident fields numbered 0 to 10, and
	 * SoftwareImageMessage uses them for the same names.
	 */
	public static final int MESSAGE_INDEX = 254;
	public static final int TIMESTAMP = 253;
	public static final int POSITION_LAT = 0;
	public static final int POSITION_LONG = 1;
	public static final int DISTANCE = 2;
	public static final int SPEED = 3;
	public static final int PROBABILITY = 4;
	public static final int DETECTOR_PROBABILITY = 5;
	public static final int ACCEL_MEAN_THRESHOLD = 6;
	public static final int ACCEL_STD_THRESHOLD = 7;
	public static final int ACCEL_RANGE_THRESHOLD = 8;
	public static final int VIB_START_DELTA = 9;
	public static final int VIB_STOP_DELTA = 10;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;

	protected static final Mesg INCIDENT_RECORD;
	
	static {
		// Uses the same message number, 195, that the no-argument constructor requests from
		// MessageFactory.
		INCIDENT_RECORD = new Mesg("incident_record", 195);
		INCIDENT_RECORD.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));
		INCIDENT_RECORD.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "s", false, Profile.BaseType.DATE_TIME));
		// Positions are in semicircles: 2^31 semicircles span 180 degrees, so a stored 2^30
		// (1073741824) is 90 degrees.
		INCIDENT_RECORD.addField(new FieldDefinition("position_lat", 0, 133, 1.0, 0, "semicircles", false, Profile.BaseType.SINT32));
		INCIDENT_RECORD.addField(new FieldDefinition("position_long", 1, 133, 1.0, 0, "semicircles", false, Profile.BaseType.SINT32));
		// Under FIT's rule that stored = value × scale, a 12.34 m distance is stored as 1234 in
		// the UINT32 field.
		INCIDENT_RECORD.addField(new FieldDefinition("distance", 2, 134, 100.0, 0, "m", false, Profile.BaseType.UINT32));
		// A scale of 1000 keeps millimetre-per-second precision: 2.5 m/s is stored as 2500, and
		// UINT16 limits speed to about 65.5 m/s.
		INCIDENT_RECORD.addField(new FieldDefinition("speed", 3, 132, 1000.0, 0, "m/s", false, Profile.BaseType.UINT16));
		// Probabilities use the same scale of 1000, so 0.875 is stored as 875.
		INCIDENT_RECORD.addField(new FieldDefinition("probability", 4, 132, 1000.0, 0, "", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("detector_probability", 5, 132, 1000.0, 0, "", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("accel_mean_threshold", 6, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("accel_std_threshold", 7, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("accel_range_threshold", 8, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("vib_start_delta", 9, 132, 1.0, 0, "ms", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("vib_stop_delta", 10, 132, 1.0, 0, "ms", false, Profile.BaseType.UINT16));
		INCIDENT_RECORD.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
		INCIDENT_RECORD.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
	}

	/**
	 * The no-argument constructor starts from a factory-made message 195; the other constructor
	 * wraps a Mesg the caller already has.
	 */
	public IncidentRecordMessage() {
		super(MessageFactory.createMesg(195));
	}

	public IncidentRecordMessage(Mesg mesg) {
		super(mesg);
	}

	public void setAccelMeanThreshold(Integer accel_mean_threshold) {
		setFieldValue(6, 0, accel_mean_threshold, 0xFFFF);
	}

	public void setAccelRangeThreshold(Integer accel_range_threshold) {
		setFieldValue(8, 0, accel_range_threshold, 0xFFFF);
	}

	public void setAccelStdThreshold(Integer accel_std_threshold) {
		setFieldValue(7, 0, accel_std_threshold, 0xFFFF);
	}

	public void setChecksum(Short checksum) {
		setFieldValue(252, 0, checksum, 0xFFFF);
	}

	/**
	 * Unlike the other setters, this one takes an index, so several detector probabilities can be
	 * stored side by side.
	 */
	public void setDetectorProbability(int index, Float detector_probability) {
		setFieldValue(5, index, detector_probability, 0xFFFF);
	}

	/**
	 * Takes metres as a Float, matching the field's "m" units and its scale of 100.
	 */
	public void setDistance(Float distance) {
		setFieldValue(2, 0, distance, 0xFFFF);
	}

	public void setMessageIndex(Integer message_index) {
		setFieldValue(254, 0, message_index, 0xFFFF);
	}

	public void setPad(Byte pad) {
		setFieldValue(251, 0, pad, 0xFFFF);
	}

	/**
	 * Latitude is an Integer in raw semicircles, not degrees, because the field has a scale of
	 * 1.0.
	 */
	public void setPositionLat(Integer position_lat) {
		setFieldValue(0, 0, position_lat, 0xFFFF);
	}

	public void setPositionLong(Integer position_long) {
		setFieldValue(1, 0, position_long, 0xFFFF);
	}

	public void setProbability(Float probability) {
		setFieldValue(4, 0, probability, 0xFFFF);
	}

	public void setSpeed(Float speed) {
		setFieldValue(3, 0, speed, 0xFFFF);
	}

	/**
	 * Stores the value of the DateTime's getTimestamp(), so a null argument throws before the
	 * field is touched.
	 */
	public void setTimestamp(DateTime timestamp) {
		setFieldValue(253, 0, timestamp.getTimestamp(), 0xFFFF);
	}

	public void setVibStartDelta(Integer vib_start_delta) {
		setFieldValue(9, 0, vib_start_delta, 0xFFFF);
	}

	public void setVibStopDelta(Integer vib_stop_delta) {
		setFieldValue(10, 0, vib_stop_delta, 0xFFFF);
	}

	/**
	 * Reads the raw stored long for field 253 and converts it back with the inherited toDateTime.
	 */
	public DateTime getTimestamp() {
		return toDateTime(getFieldLongValue(253, 0, 0xFFFF));
	}

	public Integer getAccelMeanThreshold() {
		return getFieldIntegerValue(6, 0, 0xFFFF);
	}

	public Integer getAccelRangeThreshold() {
		return getFieldIntegerValue(8, 0, 0xFFFF);
	}

	public Integer getAccelStdThreshold() {
		return getFieldIntegerValue(7, 0, 0xFFFF);
	}

	public Short getChecksum() {
		return getFieldShortValue(252, 0, 0xFFFF);
	}

	/**
	 * Returns every stored detector probability; use getDetectorProbabilityCount or the indexed
	 * getter below to read them one at a time.
	 */
	public Float[] getDetectorProbability() {
		return getFieldFloatValues(5, 0xFFFF);
	}

	public Float getDistance() {
		return getFieldFloatValue(2, 0, 0xFFFF);
	}

	public Integer getMessageIndex() {
		return getFieldIntegerValue(254, 0, 0xFFFF);
	}

	public int getDetectorProbabilityCount() {
		return getNumFieldValues(5, 0xFFFF);
	}

	public Byte getPad() {
		return getFieldByteValue(251, 0, 0xFFFF);
	}

	public Integer getPositionLat() {
		return getFieldIntegerValue(0, 0, 0xFFFF);
	}

	public Integer getPositionLong() {
		return getFieldIntegerValue(1, 0, 0xFFFF);
	}

	public Float getProbability() {
		return getFieldFloatValue(4, 0, 0xFFFF);
	}

	public Float getSpeed() {
		return getFieldFloatValue(3, 0, 0xFFFF);
	}

	public Integer getVibStartDelta() {
		return getFieldIntegerValue(9, 0, 0xFFFF);
	}

	public Integer getVibStopDelta() {
		return getFieldIntegerValue(10, 0, 0xFFFF);
	}

	/**
	 * Indexed read of one detector probability, using the same index given to
	 * setDetectorProbability.
	 */
	public Float getDetectorProbability(int index) {
		return getFieldFloatValue(5, index, 0xFFFF);
	}
}
