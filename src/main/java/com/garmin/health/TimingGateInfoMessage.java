/*
 * Typed wrapper around a Mesg record numbered 434, whose fields are addressed by number: version
 * 0, sport 1, sub_sport 2, width 3, length 4, pad 251 and checksum 252. A static block builds the
 * timingGateInfo template once, when the class loads, giving each field its name, unit string and
 * base type. Setters and getters pass the same field numbers, written as literals, with index 0 to
 * the inherited setFieldValue and getField…Value helpers, so the constants and the literals must
 * be kept in step.
 */
package com.garmin.health;

/**
 * Message holding timing gate information.
 */
public class TimingGateInfoMessage extends Mesg {
    public static final int VERSION_FIELD_NUM = 0;
    public static final int SPORT_FIELD_NUM = 1;
    public static final int SUB_SPORT_FIELD_NUM = 2;
    public static final int WIDTH_FIELD_NUM = 3;
    public static final int LENGTH_FIELD_NUM = 4;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    /**
     * Built once in the static block and shared by every instance of the class.
     */
    protected static final Mesg timingGateInfo;

    static {
        // timing_gate_info
        timingGateInfo = new Mesg("timing_gate_info", 434);
        timingGateInfo.addField(new FieldDefinition("version", VERSION_FIELD_NUM, 132, 100, 0, "", false, Profile.BaseType.UINT16));

        timingGateInfo.addField(new FieldDefinition("sport", SPORT_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.SPORT));

        timingGateInfo.addField(new FieldDefinition("sub_sport", SUB_SPORT_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.SUB_SPORT));

        timingGateInfo.addField(new FieldDefinition("width", WIDTH_FIELD_NUM, 132, 1, 0, "m", false, Profile.BaseType.UINT16));

        timingGateInfo.addField(new FieldDefinition("length", LENGTH_FIELD_NUM, 132, 1, 0, "m", false, Profile.BaseType.UINT16));

        timingGateInfo.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));

        timingGateInfo.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Starts from whatever MessageFactory.createMesg(434) returns; the second constructor instead
     * wraps a Mesg that is already built.
     */
    public TimingGateInfoMessage() {
        super(MessageFactory.createMesg(434));
    }

    public void setVersion(Float version) {
        setFieldValue(0, 0, version, 0xFFFF);
    }

    public void setWidth(Integer width) {
        setFieldValue(3, 0, width, 0xFFFF);
    }

    public TimingGateInfoMessage(Mesg mesg) {
        super(mesg);
    }

    public void setSport(Sport sport) {
        // Stores the enum's numeric value. Passing a null sport throws NullPointerException when
        // .value is read.
        setFieldValue(1, 0, sport.value, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, 0xFFFF);
    }

    public void setSubSport(SubSport subSport) {
        setFieldValue(2, 0, subSport.value, 0xFFFF);
    }

    public void setLength(Integer length) {
        setFieldValue(4, 0, length, 0xFFFF);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, 0xFFFF);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);

    }

    public Integer getLength() {
        return getFieldIntegerValue(4, 0, 0xFFFF);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }

    public Sport getSport() {
        // Read as a Short and turned back into the enum; an unset field returns null without any
        // lookup.
        Short value = getFieldShortValue(1, 0, 0xFFFF);
        if (value == null) {
            return null;
        }
        return Sport.getByValue(value);
    }

    public SubSport getSubSport() {
        Short value = getFieldShortValue(2, 0, 0xFFFF);
        if (value == null) {
            return null;
        }
        return SubSport.getByValue(value);
    }

    public Float getVersion() {
        return getFieldFloatValue(0, 0, 0xFFFF);
    }

    public Integer getWidth() {
        return getFieldIntegerValue(3, 0, 0xFFFF);
    }
}
