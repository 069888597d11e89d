/*
 * Wraps a FIT message with six fields (setup, pga_setting, offset_coef, gain_coef, checksum and
 * pad) and gives typed getters and setters over Mesg's generic field calls. The static block
 * builds the REGISTERS layout under message number 454. The no-arg constructor starts from the
 * message MesgUtils returns for that same number, and the other constructor copies an existing
 * Mesg.
 */
package com.garmin.health;

public class TempCalRegisters extends Mesg {

	public static final int SETUP = 0;
	public static final int PGA_SETTING = 1;
	public static final int OFFSET_COEF = 2;
	public static final int GAIN_COEF = 3;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;
	/**
	 * Built once when the class loads. The field numbers given here must match the numbers the
	 * accessors below pass.
	 */
	protected static final Mesg REGISTERS;

	static {
		Profile.BaseType TYPE_uint8 = Profile.BaseType.UINT8;
        REGISTERS = new Mesg("rally_x10_afe_tempcal", 454);
        REGISTERS.addField(new FieldDefinition("setup", 0, 2, 1.0D, 0.0D, "", false, TYPE_uint8));
        REGISTERS.addField(new FieldDefinition("pga_setting", 1, 2, 1.0D, 0.0D, "", false, TYPE_uint8));
		Profile.BaseType TYPE_float32 = Profile.BaseType.FLOAT32;
        REGISTERS.addField(new FieldDefinition("offset_coef", 2, 136, 1.0D, 0.0D, "", false, TYPE_float32));
        REGISTERS.addField(new FieldDefinition("gain_coef", 3, 136, 1.0D, 0.0D, "", false, TYPE_float32));
		Profile.BaseType TYPE_checksum = Profile.BaseType.CHECKSUM;
        REGISTERS.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, TYPE_checksum));
		Profile.BaseType TYPE_byte = Profile.BaseType.BYTE;
        REGISTERS.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, TYPE_byte));
	}

	public TempCalRegisters() {
		super(MessageFactory.createMesg(454));
	}

	public TempCalRegisters(Mesg msg) {
		super(msg);
	}

	/**
	 * Offset and gain coefficients are the only indexed fields. index picks one value, while
	 * getOffsetCoefs, getGainCoefs and the two count methods cover the whole array.
	 */
	public void setGainCoef(int index, Float value) {
		super.setFieldValue(3, index, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setOffsetCoef(int index, Float value) {
		super.setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte value) {
		super.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short value) {
		super.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getOffsetCoef(int index) {
		return super.getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
	}

	/**
	 * setup and pga_setting are declared uint8, and Short holds their range of 0 to 255, which a
	 * signed Java byte cannot.
	 */
	public void setPgaSetting(Short value) {
		super.setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setSetup(Short value) {
		super.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getChecksum() {
		return super.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getGainCoefs() {
		return super.getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getGainCount() {
		return super.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public int getOffsetCount() {
		return super.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float[] getOffsetCoefs() {
		return super.getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Byte getPad() {
		return super.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getPgaSetting() {
		return super.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Short getSetup() {
		return super.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public Float getGainCoef(int index) {
		return super.getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
	}
}
