/*
 * Defines message type 351, named "rally_mlr_strain_cal", with typed accessors for its calibration
 * values over the generic Mesg storage. The static block fills the shared MESG_INFO template with
 * each field's name, number, units and base type. Fields 0 and 3 through 8 are handled as arrays,
 * each with an indexed getter, a whole-array getter, a count and an indexed setter. Hanger, pedal
 * weight, pedal pco, temperature, g range and handedness are single values read and written at
 * index 0. Every accessor is keyed by the field-number constants, which must match the numbers in
 * the static block.
 */
package com.garmin.health;

public class RallyMlrStrainCalMesg extends Mesg 
{

	public static final int FORCE = 0;
	public static final int HANGER = 1;
	public static final int PEDAL_WEIGHT = 2;
	public static final int OFFSET = 3;
	public static final int FP_COEF = 4;
	public static final int FN_COEF = 5;
	public static final int MP_COEF = 6;
	public static final int MN_COEF = 7;
	public static final int VEX_OFFSET = 8;
	public static final int PEDAL_PCO = 9;
	public static final int TEMPERATURE = 10;
	public static final int G_RANGE = 11;
	public static final int HANDEDNESS = 12;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;

	protected static final Mesg MESG_INFO = new Mesg("rally_mlr_strain_cal", 351);

	static
	{
		MESG_INFO.addField(new FieldDefinition("force", 0, 136, 1.0, 0.0, "N", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("hanger", 1, 136, 1.0, 0.0, "N", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("pedal_weight", 2, 136, 1.0, 0.0, "N", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("offset", 3, 136, 1.0, 0.0, "lsb", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("fp_coef", 4, 136, 1.0, 0.0, "N/lsb", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("fn_coef", 5, 136, 1.0, 0.0, "N/lsb", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("mp_coef", 6, 136, 1.0, 0.0, "N*mm/lsb", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("mn_coef", 7, 136, 1.0, 0.0, "N*mm/lsb", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("vex_offset", 8, 132, 1.0, 0.0, "lsb", false, Profile.BaseType.UINT16));
		MESG_INFO.addField(new FieldDefinition("pedal_pco", 9, 136, 1.0, 0.0, "mm", false, Profile.BaseType.FLOAT32));
		MESG_INFO.addField(new FieldDefinition("temperature", 10, 132, 32.0, 0.0, "K", false, Profile.BaseType.UINT16));
		MESG_INFO.addField(new FieldDefinition("g_range", 11, 2, 1.0, 0.0, "g", false, Profile.BaseType.UINT8));
		MESG_INFO.addField(new FieldDefinition("handedness", 12, 0, 1.0, 0.0, "", false, Profile.BaseType.SIDE));
		MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
		MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

	}

	public RallyMlrStrainCalMesg()
	{
		super(MessageFactory.createMesg(351));
	}

	public RallyMlrStrainCalMesg(Mesg mesg)
	{
		super(mesg);
	}

	/**
	 * Reads one element of field 0; getForces() and getForceCount() read the same field as a whole
	 * array and as a count.
	 */
	public Float getForce(int index)
	{
		return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getHanger()
	{
		return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getPedalWeight()
	{
		return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getOffset(int index)
	{
		return getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getFpCoef(int index)
	{
		return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getFnCoef(int index)
	{
		return getFieldFloatValue(5, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getMpCoef(int index)
	{
		return getFieldFloatValue(6, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getMnCoef(int index)
	{
		return getFieldFloatValue(7, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer getVexOffset(int index)
	{
		return getFieldIntegerValue(8, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getPedalPco()
	{
		return getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Returned as a Float even though field 10 is declared with base type UINT16.
	 */
	public Float getTemperature()
	{
		return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getGRange()
	{
		return getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Maps the raw short of field 12 through Handedness.getByValue; a null raw value returns null
	 * without a lookup.
	 */
	public Handedness getHandedness()
	{
        Short value;

		return ((value = getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD)) != null) ? Handedness.fromValue(value) : null;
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
	 * The whole-array getters return every stored value of their field at once, while the indexed
	 * getters above read one element; the Count methods give the matching lengths.
	 */
	public Float[] getForces()
	{
		return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getOffsets()
	{
		return getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getFpCoefs()
	{
		return getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getFnCoefs()
	{
		return getFieldFloatValues(5, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getMpCoefs()
	{
		return getFieldFloatValues(6, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getMnCoefs()
	{
		return getFieldFloatValues(7, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Integer[] getVexOffsets()
	{
		return getFieldIntegerValues(8, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getForceCount()
	{
		return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getOffsetCount()
	{
		return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getFpCoefCount()
	{
		return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getFnCoefCount()
	{
		return getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getMpCoefCount()
	{
		return getNumFieldValues(6, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getMnCoefCount()
	{
		return getNumFieldValues(7, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getVexOffsetCount()
	{
		return getNumFieldValues(8, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * The indexed setters write one element of their array field at a time; no setter replaces a
	 * whole array.
	 */
	public void setForce(int index, Float force)
	{
		setFieldValue(0, index, force, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setHanger(Float hanger)
	{
		setFieldValue(1, 0, hanger, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPedalWeight(Float pedalWeight)
	{
		setFieldValue(2, 0, pedalWeight, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setOffset(int index, Float offset)
	{
		setFieldValue(3, index, offset, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setFpCoef(int index, Float fpCoef)
	{
		setFieldValue(4, index, fpCoef, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setFnCoef(int index, Float fnCoef)
	{
		setFieldValue(5, index, fnCoef, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setMpCoef(int index, Float mpCoef)
	{
		setFieldValue(6, index, mpCoef, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setMnCoef(int index, Float mnCoef)
	{
		setFieldValue(7, index, mnCoef, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setVexOffset(int index, Integer vexOffset)
	{
		setFieldValue(8, index, vexOffset, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPedalPco(Float pedalpco)
	{
		setFieldValue(9, 0, pedalpco, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * Takes a Float for field 10 even though it is declared UINT16, mirroring getTemperature.
	 */
	public void setTemperature(Float temperature)
	{
		setFieldValue(10, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setGRange(Short gRange)
	{
		setFieldValue(11, 0, gRange, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * handedness must be non-null because its value is read directly; the enum is stored as a
	 * short and mapped back by getHandedness.
	 */
	public void setHandedness(Handedness handedness)
	{
		setFieldValue(12, 0, Short.valueOf(handedness.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum)
	{
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad)
	{
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
