/*
 * Defines message type 273, named "neural_network_info", with typed accessors over the generic
 * Mesg field storage. A static block fills the shared MESG_INFO template with each field's name,
 * number, units and base type. The constructors either create a fresh message through
 * MessageFactory or wrap an existing Mesg. The timestamp and sleep-source accessors convert
 * between raw stored numbers and the DateTime and SleepSource types; the others pass values
 * straight through.
 */
package com.garmin.health;

public class NeuralNetworkInfoMesg extends Mesg 
{

	public static final int TIMESTAMP = 253;
	public static final int NETWORK_VERSION = 0;
	public static final int IMPLICIT_MESSAGE_DURATION = 1;
	public static final int LOCAL_TIMESTAMP = 2;
	public static final int SLEEP_SOURCE = 3;
	public static final int ETE_VERSION = 4;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;

	protected static final Mesg MESG_INFO = new Mesg("neural_network_info", 273);

	static
	{
		MESG_INFO.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
		MESG_INFO.addField(new FieldDefinition("network_version", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
		MESG_INFO.addField(new FieldDefinition("implicit_message_duration", 1, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
		MESG_INFO.addField(new FieldDefinition("local_timestamp", 2, 134, 1.0, 0.0, "s", false, Profile.BaseType.LOCAL_DATE_TIME));
		MESG_INFO.addField(new FieldDefinition("sleep_source", 3, 0, 1.0, 0.0, "", false, Profile.BaseType.SLEEP_SOURCE));
		MESG_INFO.addField(new FieldDefinition("ete_version", 4, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
		MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
		MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

	}

	public NeuralNetworkInfoMesg()
	{
		super(MessageFactory.createMesg(273));
	}

	public NeuralNetworkInfoMesg(Mesg mesg)
	{
		super(mesg);
	}

	public Short getNetworkVersion()
	{
		return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getImplicitMessageDuration()
	{
		return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Long getLocalTimestamp()
	{
		return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Reads the raw short of field 3 and maps it through SleepSource.getByValue; when the raw
	 * value is null, the lookup is skipped and null is returned.
	 */
	public SleepSource getSleepSource()
	{
        Short value;

		return ((value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD)) != null) ? SleepSource.getByValue(value) : null;
	}

	public String getEteVersion()
	{
		return getFieldStringValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getChecksum()
	{
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad()
	{
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Converts the raw value of field 253 into a DateTime through timestampToDateTime, whereas
	 * getLocalTimestamp returns field 2 as a raw Long with no conversion.
	 */
	public DateTime getTimestamp()
	{
		return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
	}

	public void setNetworkVersion(Short networkVersion)
	{
		setFieldValue(0, 0, networkVersion, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setImplicitMessageDuration(Integer implicitMessageDuration)
	{
		setFieldValue(1, 0, implicitMessageDuration, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setLocalTimestamp(Long localTimestamp)
	{
		setFieldValue(2, 0, localTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * sleepSource must be non-null because its value is read directly; the enum is stored as its
	 * short value, which getSleepSource maps back.
	 */
	public void setSleepSource(SleepSource sleepSource)
	{
		setFieldValue(3, 0, Short.valueOf(sleepSource.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setEteVersion(String eteVersion)
	{
		setFieldValue(4, 0, eteVersion, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum)
	{
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad)
	{
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * timestamp must be non-null; only the number from its getTimestamp() is stored in field 253.
	 */
	public void setTimestamp(DateTime timestamp)
	{
		setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
	}

}
