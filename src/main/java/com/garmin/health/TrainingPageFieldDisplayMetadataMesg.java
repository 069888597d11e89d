/*
 * Defines the message type numbered 463, named "training_page_field_display_metadata", and gives
 * typed get and set access to its fields on top of the generic Mesg storage. The static block
 * builds one shared MESG_INFO template that lists each field's name, number and base type. The
 * no-argument constructor gets a fresh message for number 463 from MessageFactory, and the other
 * constructor wraps an existing Mesg. Every accessor is a thin call into Mesg keyed by the
 * field-number constants, so those constants and the numbers in the static block must stay in
 * step.
 */
package com.garmin.health;

public class TrainingPageFieldDisplayMetadataMesg extends Mesg 
{

	public static final int MESSAGE_INDEX = 254;
	public static final int PARENT_INDEX = 0;
	public static final int FIELD_DISPLAY_INDEX = 1;
	public static final int DATA = 2;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;

	protected static final Mesg MESG_INFO = new Mesg("training_page_field_display_metadata", 463);

	static
	{
		MESG_INFO.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
		MESG_INFO.addField(new FieldDefinition("parent_index", 0, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
		MESG_INFO.addField(new FieldDefinition("field_display_index", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
		MESG_INFO.addField(new FieldDefinition("data", 2, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
		MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
		MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

	}

	public TrainingPageFieldDisplayMetadataMesg()
	{
		super(MessageFactory.createMesg(463));
	}

	public TrainingPageFieldDisplayMetadataMesg(Mesg mesg)
	{
		super(mesg);
	}

	/**
	 * Returns every value of the data field as one array; getDataCount and getData(int) read the
	 * same field number 2 as a count and element by element.
	 */
	public Byte[] getData()
	{
		return getFieldByteValues(2, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getChecksum()
	{
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad()
	{
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getFieldDisplayIndex() 
    { 
		return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD); 
	}

	public Integer getMessageIndex()
	{
		return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getDataCount()
	{
		return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getParentIndex()
	{
		return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getData(int index)
	{
		return getFieldByteValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum)
	{
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}
	
	/**
	 * Writes one element of the data field at the given index; there is no whole-array setter, so
	 * callers fill the field one index at a time.
	 */
	public void setData(int index, Byte data)
	{
		setFieldValue(2, index, data, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad)
	{
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public void setFieldDisplayIndex(Short value) 
    { 
		setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD); 
	}

	public void setMessageIndex(Integer value)
	{
		setFieldValue(254, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setParentIndex(Integer value)
	{
		setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
