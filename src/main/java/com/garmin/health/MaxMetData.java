/*
 * Gives typed access to the max_met_data message, number 229, on top of the generic Mesg field
 * store. A static DEFINITION registers each field's name, number, base type and the numeric
 * arguments that go with it. Getters read a field by its number and setters write one, always
 * passing 0 and 65535 after the field number. Enum-typed fields are stored as short codes, turned
 * into enum values with fromCode on read and back with .code on write.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * max_met_data mesg
 */
public class MaxMetData extends Mesg {
    /**
     * Field Numbers for <Code>MaxMetData</Code>
     */
    public static final int UPDATE_TIME = 0;
    /**
     * Field numbers run 0 through 14 in the order the static block registers them. They are the
     * keys every getter and setter passes to the Mesg helpers, so changing one moves both reads
     * and writes.
     */
    public static final int MAX_MET = 1;
    public static final int VO2_MAX = 2;
    public static final int FITNESS_AGE = 3;
    public static final int FITNESS_AGE_DESC = 4;
    public static final int SPORT = 5;
    public static final int SUB_SPORT = 6;
    public static final int ANALYZER_METHOD = 7;
    public static final int MAX_MET_CATEGORY = 8;
    public static final int CALIBRATED_DATA = 9;
    public static final int MAXIMAL_MET_HEAT_ALTI = 10;
    public static final int MAXIMAL_MET_UNCORRECTED = 11;
    public static final int HR_SOURCE = 12;
    public static final int SPEED_SOURCE = 13;
    public static final int MAXIMAL_MET_CONFIDENCE_INTERVAL = 14;
    /**
     * CHECKSUM and PAD take 252 and 251, apart from the data fields, and are registered last.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    /**
     * Its number 229 must match the one the no-argument constructor passes to
     * MessageFactory.createMesg, so that both refer to the same message.
     */
    protected static final Mesg DEFINITION = new Mesg("max_met_data", 229);

    static {
        // update_time
        DEFINITION.addField(new FieldDefinition("update_time", UPDATE_TIME, 134, 1, 0,
                "", false, BaseType.DATE_TIME));

        // max_met
        DEFINITION.addField(new FieldDefinition("max_met", MAX_MET, 133, 65536, 0,
                "", false, BaseType.SINT32));

        // vo2_max
        DEFINITION.addField(new FieldDefinition("vo2_max", VO2_MAX, 132, 10, 0,
                "mL/kg/min", false, BaseType.UINT16));

        // fitness_age
        DEFINITION.addField(new FieldDefinition("fitness_age", FITNESS_AGE, 1, 1, 0,
                "", false, BaseType.SINT8));

        // fitness_age_desc
        DEFINITION.addField(new FieldDefinition("fitness_age_desc", FITNESS_AGE_DESC, 1, 1, 0,
                "", false, BaseType.SINT8));

        // sport
        DEFINITION.addField(new FieldDefinition("sport", SPORT, 0, 1, 0,
                "", false, BaseType.SPORT));

        // sub_sport
        DEFINITION.addField(new FieldDefinition("sub_sport", SUB_SPORT, 0, 1, 0,
                "", false, BaseType.SUB_SPORT));

        // analyzer_method
        DEFINITION.addField(new FieldDefinition("analyzer_method", ANALYZER_METHOD, 0, 1, 0,
                "", false, BaseType.FIRSTBEAT_ANALYZER_METHOD));

        // max_met_category
        DEFINITION.addField(new FieldDefinition("max_met_category", MAX_MET_CATEGORY, 0, 1, 0,
                "", false, BaseType.MAX_MET_CATEGORY));

        // calibrated_data
        DEFINITION.addField(new FieldDefinition("calibrated_data", CALIBRATED_DATA, 0, 1, 0,
                "", false, BaseType.BOOL));

        // maximal_met_heat_alti
        DEFINITION.addField(new FieldDefinition("maximal_met_heat_alti", MAXIMAL_MET_HEAT_ALTI, 133, 65536, 0,
                "", false, BaseType.SINT32));

        // maximal_met_uncorrected
        DEFINITION.addField(new FieldDefinition("maximal_met_uncorrected", MAXIMAL_MET_UNCORRECTED, 133, 65536, 0,
                "", false, BaseType.SINT32));

        // hr_source
        DEFINITION.addField(new FieldDefinition("hr_source", HR_SOURCE, 0, 1, 0,
                "", false, BaseType.MAX_MET_HEART_RATE_SOURCE));

        // speed_source
        DEFINITION.addField(new FieldDefinition("speed_source", SPEED_SOURCE, 0, 1, 0,
                "", false, BaseType.MAX_MET_SPEED_SOURCE));

        // maximal_met_confidence_interval
        DEFINITION.addField(new FieldDefinition("maximal_met_confidence_interval", MAXIMAL_MET_CONFIDENCE_INTERVAL, 132, 1000, 0,
                "", false, BaseType.UINT16));

        // checksum
        DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1, 0,
                "", false, BaseType.CHECKSUM));

        // pad
        DEFINITION.addField(new FieldDefinition("pad", PAD, 13, 1, 0,
                "", false, BaseType.BYTE));
    }

    /**
     * Starts from whatever MessageFactory.createMesg builds for number 229.
     */
    public MaxMetData() {
        super(MessageFactory.createMesg(229));
    }

    /**
     * Lets the typed getters and setters work on an existing Mesg.
     */
    public MaxMetData(Mesg mesg) {
        super(mesg);
    }

    /**
     * An absent field comes back as null from getFieldShortValue and is returned as null instead
     * of being passed to fromCode. Every enum getter here follows the same pattern.
     */
    public AnalyzerMethod getAnalyzerMethod() {
        Short value = getFieldShortValue(ANALYZER_METHOD, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return AnalyzerMethod.fromCode(value);
        }
    }

    /**
     * Read as a TriBool rather than a boolean, although the field is registered with
     * BaseType.BOOL.
     */
    public TriBool getCalibratedData() {
        Short value = getFieldShortValue(CALIBRATED_DATA, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return TriBool.fromValue(value);
        }
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * fitness_age and fitness_age_desc are registered with identical arguments apart from their
     * numbers, and both read as Byte.
     */
    public Byte getFitnessAge() {
        return getFieldByteValue(FITNESS_AGE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getFitnessAgeDesc() {
        return getFieldByteValue(FITNESS_AGE_DESC, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * HrSource and SpeedSourceType are the enums used for the fields registered as
     * MAX_MET_HEART_RATE_SOURCE and MAX_MET_SPEED_SOURCE; a code the enum does not know is
     * resolved by that enum's own fromCode.
     */
    public HrSource getHrSource() {
        Short value = getFieldShortValue(HR_SOURCE, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return HrSource.fromCode(value);
        }
    }

    /**
     * The Float getters (max_met, vo2_max and the three maximal_met fields) are exactly the fields
     * whose fourth definition argument is not 1: 65536 for the SINT32 ones, 10 for vo2_max and
     * 1000 for the confidence interval.
     */
    public Float getMaxMet() {
        return getFieldFloatValue(MAX_MET, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public MaxMetCategory getMaxMetCategory() {
        Short value = getFieldShortValue(MAX_MET_CATEGORY, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return MaxMetCategory.fromCode(value);
        }
    }

    public Float getMaximalMetConfidenceInterval() {
        return getFieldFloatValue(MAXIMAL_MET_CONFIDENCE_INTERVAL, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMaximalMetHeatAlti() {
        return getFieldFloatValue(MAXIMAL_MET_HEAT_ALTI, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMaximalMetUncorrected() {
        return getFieldFloatValue(MAXIMAL_MET_UNCORRECTED, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * pad is registered with BaseType.BYTE and read through the same Byte helper as the fitness
     * age fields.
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SpeedSourceType getSpeedSource() {
        Short value = getFieldShortValue(SPEED_SOURCE, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return SpeedSourceType.fromCode(value);
        }
    }

    public Sport getSport() {
        Short value = getFieldShortValue(SPORT, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return Sport.fromCode(value);
        }
    }

    public SubSport getSubSport() {
        Short value = getFieldShortValue(SUB_SPORT, 0, SUBFIELD_INDEX_MAIN_FIELD);

        if (value == null) {
            return null;
        } else {
            return SubSport.fromCode(value);
        }
    }

    /**
     * The raw field is read as a long and converted by timestampToDateTime; setUpdateTime stores
     * the other direction through DateTime.getTimestamp.
     */
    public DateTime getUpdateTime() {
        return timestampToDateTime(getFieldLongValue(UPDATE_TIME, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Float getVo2Max() {
        return getFieldFloatValue(VO2_MAX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The argument must not be null, because its code field is read directly; this holds for every
     * enum setter here.
     */
    public void setAnalyzerMethod(AnalyzerMethod analyzerMethod) {
        setFieldValue(ANALYZER_METHOD, 0, analyzerMethod.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCalibratedData(TriBool calibratedData) {
        setFieldValue(CALIBRATED_DATA, 0, calibratedData.getValue(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Boxed setters pass the object straight to setFieldValue, so how a null is handled is left to
     * Mesg.
     */
    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFitnessAge(Byte fitnessAge) {
        setFieldValue(FITNESS_AGE, 0, fitnessAge, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFitnessAgeDesc(Byte fitnessAgeDesc) {
        setFieldValue(FITNESS_AGE_DESC, 0, fitnessAgeDesc, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHrSource(HrSource hrSource) {
        setFieldValue(HR_SOURCE, 0, hrSource.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaxMet(Float maxMet) {
        setFieldValue(MAX_MET, 0, maxMet, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaxMetCategory(MaxMetCategory maxMetCategory) {
        setFieldValue(MAX_MET_CATEGORY, 0, maxMetCategory.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetConfidenceInterval(Float maximalMetConfidenceInterval) {
        setFieldValue(MAXIMAL_MET_CONFIDENCE_INTERVAL, 0, maximalMetConfidenceInterval, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetHeatAlti(Float maximalMetHeatAlti) {
        setFieldValue(MAXIMAL_MET_HEAT_ALTI, 0, maximalMetHeatAlti, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetUncorrected(Float maximalMetUncorrected) {
        setFieldValue(MAXIMAL_MET_UNCORRECTED, 0, maximalMetUncorrected, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeedSource(SpeedSourceType speedSource) {
        setFieldValue(SPEED_SOURCE, 0, speedSource.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSport(Sport sport) {
        setFieldValue(SPORT, 0, sport.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSubSport(SubSport subSport) {
        setFieldValue(SUB_SPORT, 0, subSport.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * updateTime must not be null, since getTimestamp is called on it.
     */
    public void setUpdateTime(DateTime updateTime) {
        setFieldValue(UPDATE_TIME, 0, updateTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVo2Max(Float vo2Max) {
        setFieldValue(VO2_MAX, 0, vo2Max, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
