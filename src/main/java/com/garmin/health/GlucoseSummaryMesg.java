/*
 * Wraps a Mesg for message 65, a glucose summary with concentration, carbohydrate, calorie and
 * medication totals over a period. The static block builds the shared template once, including
 * four subfields attached to duration. The plain accessors read and write index 0 with SUBFIELD_INDEX_MAIN_FIELD as
 * the last argument. The duration WithMask variants pass 0 to 3 instead.
 */
package com.garmin.health;

public class GlucoseSummaryMesg extends Mesg {
    public static final int TIMESTAMP_FIELD = 253;
    public static final int PERIOD_FIELD = 0;
    public static final int DURATION_FIELD = 1;
    public static final int CONCENTRATION_FIELD = 2;
    public static final int CARB_INTAKE_FIELD = 3;
    public static final int CALORIE_EXPENDITURE_FIELD = 4;
    public static final int MEDICATION_RAPID_FIELD = 5;
    public static final int MEDICATION_SHORT_FIELD = 6;
    public static final int MEDICATION_INTERMED_FIELD = 7;
    public static final int MEDICATION_LONG_FIELD = 8;
    public static final int MEDICATION_MIX_FIELD = 9;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    protected static final Mesg GLUCOSE_SUMMARY_MESG = new Mesg("glucose_summary", 65);

    static {
        Profile.BaseType baseType = Profile.BaseType.DATE_TIME;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "s", false, baseType));
        baseType = Profile.BaseType.GLUCOSE_PERIOD;
        // period uses the GLUCOSE_PERIOD base type, and getPeriod and setPeriod exchange it as a
        // GlucosePeriod.
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("period", 0, 0, 1.0d, 0.0d, "", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("duration", 1, 132, 1.0d, 0.0d, "", false, baseType));
        // fields.get(2) is the third field added so far, which is duration, not concentration;
        // adding another field above this point would attach these subfields to a different field.
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.add(new MesgFilter("hourly_duration", 132, 1.0d, 0.0d, "hours"));
        // Each subfield gets one entry whose first argument is 0, equal to PERIOD_FIELD, and whose
        // second runs from 0 to 3. The subfields sit at positions 0 to 3 in the order added, the
        // same numbers the WithMask methods pass.
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.get(0).addEntry(0, 0L);
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.add(new MesgFilter("daily_duration", 132, 1.0d, 0.0d, "days"));
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.get(1).addEntry(0, 1L);
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.add(new MesgFilter("weekly_duration", 132, 1.0d, 0.0d, "weeks"));
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.get(2).addEntry(0, 2L);
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.add(new MesgFilter("monthly_duration", 132, 1.0d, 0.0d, "months"));
        GLUCOSE_SUMMARY_MESG.fields.get(2).subFields.get(3).addEntry(0, 3L);
        baseType = Profile.BaseType.UINT16;
        // concentration has field number 2 but is the fourth field added, which is why
        // fields.get(2) above refers to duration.
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("concentration", 2, 132, 1.0d, 0.0d, "mg/dL", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("carb_intake", 3, 132, 1.0d, 0.0d, "calories", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("calorie_expenditure", 4, 132, 1.0d, 0.0d, "calories", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("medication_rapid", 5, 132, 1.0d, 0.0d, "units", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("medication_short", 6, 132, 1.0d, 0.0d, "units", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("medication_intermed", 7, 132, 1.0d, 0.0d, "units", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("medication_long", 8, 132, 1.0d, 0.0d, "units", false, baseType));
        baseType = Profile.BaseType.UINT16;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("medication_mix", 9, 132, 1.0d, 0.0d, "units", false, baseType));
        baseType = Profile.BaseType.CHECKSUM;
        // checksum and pad take field numbers 252 and 251, outside the 0 to 9 range of the data
        // fields.
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, baseType));
        baseType = Profile.BaseType.BYTE;
        GLUCOSE_SUMMARY_MESG.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, baseType));
    }

    public GlucoseSummaryMesg() {
        super(MessageFactory.createMesg(65));
    }

    public GlucoseSummaryMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * The UINT16 totals are returned as Integer, since their range of 0 to 65535 is wider than a
     * Short can hold.
     */
    public Integer getCalorieExpenditure() {
        return this.getFieldIntegerValue(CALORIE_EXPENDITURE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getCarbIntake() {
        return this.getFieldIntegerValue(CARB_INTAKE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getConcentration() {
        return this.getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getDuration() {
        return this.getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads duration at index 0 with 0 as the last argument instead of SUBFIELD_INDEX_MAIN_FIELD, matching position 0
     * of the duration subfields; Mask1 to Mask3 use 1, 2 and 3.
     */
    public Integer getDurationWithMask0() {
        return this.getFieldIntegerValue(1, 0, 0);
    }

    public Integer getDurationWithMask1() {
        return this.getFieldIntegerValue(1, 0, 1);
    }

    public Integer getDurationWithMask2() {
        return this.getFieldIntegerValue(1, 0, 2);
    }

    public Integer getDurationWithMask3() {
        return this.getFieldIntegerValue(1, 0, 3);
    }

    public Integer getMedicationIntermed() {
        return this.getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMedicationLong() {
        return this.getFieldIntegerValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMedicationMix() {
        return this.getFieldIntegerValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMedicationRapid() {
        return this.getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMedicationShort() {
        return this.getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * A missing period stays null rather than becoming a GlucosePeriod; any present code goes
     * through GlucosePeriod.fromCode.
     */
    public GlucosePeriod getPeriod() {
        Short value = this.getFieldShortValue(PERIOD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : GlucosePeriod.fromCode(value);
    }

    /**
     * The Long read from field 253 goes through toDateTime; setTimestamp writes
     * DateTime.getSeconds into the same field.
     */
    public DateTime getTimestamp() {
        return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setCalorieExpenditure(Integer calories) {
        this.setFieldValue(CALORIE_EXPENDITURE_FIELD, 0, calories, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCarbIntake(Integer calories) {
        this.setFieldValue(CARB_INTAKE_FIELD, 0, calories, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setConcentration(Integer mgL) {
        this.setFieldValue(2, 0, mgL, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDuration(Integer seconds) {
        this.setFieldValue(DURATION_FIELD, 0, seconds, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes duration with 0 as the last argument and pairs with getDurationWithMask0; Mask1 to
     * Mask3 use 1, 2 and 3 the same way.
     */
    public void setDurationWithMask0(Integer seconds) {
        this.setFieldValue(DURATION_FIELD, 0, seconds, 0);
    }

    public void setDurationWithMask1(Integer seconds) {
        this.setFieldValue(DURATION_FIELD, 0, seconds, 1);
    }

    public void setDurationWithMask2(Integer seconds) {
        this.setFieldValue(DURATION_FIELD, 0, seconds, 2);
    }

    public void setDurationWithMask3(Integer seconds) {
        this.setFieldValue(DURATION_FIELD, 0, seconds, 3);
    }

    public void setMedicationIntermed(Integer seconds) {
        this.setFieldValue(MEDICATION_INTERMED_FIELD, 0, seconds, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMedicationLong(Integer units) {
        this.setFieldValue(MEDICATION_LONG_FIELD, 0, units, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMedicationMix(Integer units) {
        this.setFieldValue(MEDICATION_MIX_FIELD, 0, units, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMedicationRapid(Integer units) {
        this.setFieldValue(MEDICATION_RAPID_FIELD, 0, units, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMedicationShort(Integer units) {
        this.setFieldValue(MEDICATION_SHORT_FIELD, 0, units, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Only the short code of period is stored, and a null period throws NullPointerException when
     * code is read.
     */
    public void setPeriod(GlucosePeriod period) {
        this.setFieldValue(PERIOD_FIELD, 0, Short.valueOf(period.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * A null timestamp throws NullPointerException at getSeconds, before anything is written.
     */
    public void setTimestamp(DateTime timestamp) {
        this.setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
