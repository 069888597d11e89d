/*
 * Provides a typed view of a race prediction record built on Mesg. The static definition lists
 * each field's name, number, base type and unit, and the getters and setters reach those fields
 * through the numeric constants. A record is either created fresh through MessageFactory or wraps
 * an existing Mesg. Timestamp conversion goes through DateTime, while the other fields pass
 * through as boxed numbers.
 */
package com.garmin.health;

public class RacePredictionsMessage extends Mesg {

	public static final int TIMESTAMP = 253;
	public static final int LOCAL_TIMESTAMP = 0;
	public static final int RACE_TIME_5K = 1;
	public static final int RACE_TIME_10K = 2;
	public static final int RACE_TIME_HALF = 3;
	public static final int RACE_TIME_MARATHON = 4;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;
	/**
	 * 339 is also the number that the no-argument constructor passes to MessageFactory, so the two
	 * must change together.
	 */
	protected static final Mesg definition = new Mesg("race_predictions_run", 339);
	static {
		// The timestamp field (253) is read back as a DateTime, while local_timestamp (field 0) is
		// returned as a raw Long.
		definition.addField(
				new FieldDefinition("timestamp",
						TIMESTAMP,
						134,
						1.0,
						0,
						"s",
						false,
						Profile.BaseType.DATE_TIME));
		definition.addField(
				new FieldDefinition("local_timestamp",
						LOCAL_TIMESTAMP,
						134,
						1.0,
						0,
						"s",
						false,
						Profile.BaseType.LOCAL_DATE_TIME));
		// Race times are whole seconds held in a UINT16, so the largest value that fits is 65535
		// s, which is about 18 hours 12 minutes.
		definition.addField(
				new FieldDefinition("race_time_5k",
						RACE_TIME_5K,
						132,
						1.0,
						0,
						"s",
						false,
						Profile.BaseType.UINT16));
		definition.addField(
				new FieldDefinition("race_time_10k",
						RACE_TIME_10K,
						132,
						1.0,
						0,
						"s",
						false,
						Profile.BaseType.UINT16));
		definition.addField(
				new FieldDefinition("race_time_half",
						RACE_TIME_HALF,
						132,
						1.0,
						0,
						"s",
						false,
						Profile.BaseType.UINT16));
		definition.addField(
				new FieldDefinition("race_time_marathon",
						RACE_TIME_MARATHON,
						132,
						1.0,
						0,
						"s",
						false,
						Profile.BaseType.UINT16));
		definition.addField(
				new FieldDefinition("checksum",
						CHECKSUM,
						2,
						1.0,
						0,
						"",
						false,
						Profile.BaseType.CHECKSUM));
		definition.addField(
				new FieldDefinition("pad",
						PAD,
						13,
						1.0,
						0,
						"",
						false,
						Profile.BaseType.BYTE));

	}

	public RacePredictionsMessage() {
		super(MessageFactory.createMesg(339));
	}

	/**
	 * Reuses the given Mesg instead of asking MessageFactory for a fresh one.
	 */
	public RacePredictionsMessage(Mesg mesg) {
		super(mesg);
	}

	public void setChecksum(Short check_sum) {
		setFieldValue(CHECKSUM, 0,check_sum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setLocalTimestamp(Long local_timestamp) {
		setFieldValue(LOCAL_TIMESTAMP, 0,local_timestamp, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad) {
		setFieldValue(PAD, 0,pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setRaceTime10k(Integer race_time_10k) {
		setFieldValue(RACE_TIME_10K, 0,race_time_10k, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setRaceTime5k(Integer race_time_5k) {
		setFieldValue(RACE_TIME_5K, 0,race_time_5k, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setRaceTimeHalf(Integer race_time_half) {
		setFieldValue(RACE_TIME_HALF, 0,race_time_half, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setRaceTimeMarathon(Integer race_time_marathon) {
		setFieldValue(RACE_TIME_MARATHON, 0,race_time_marathon, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * timestamp must not be null, because its getTimestamp value is what gets stored.
	 */
	public void setTimestamp(DateTime timestamp) {
		setFieldValue(TIMESTAMP, 0,timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public DateTime getTimestamp() {
		// The raw Long is left to timestampToDateTime to convert.
		Long value = getFieldLongValue(TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
		return timestampToDateTime(value);
	}

	public Short getChecksum() {
		return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Long getLocalTimestamp() {
		return getFieldLongValue(LOCAL_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad() {
		return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getRaceTime10k() {
		return getFieldIntegerValue(RACE_TIME_10K, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getRaceTime5k() {
		return getFieldIntegerValue(RACE_TIME_5K, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getRaceTimeHalf() {
		return getFieldIntegerValue(RACE_TIME_HALF, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getRaceTimeMarathon() {
		return getFieldIntegerValue(RACE_TIME_MARATHON, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
