/*
 * Typed wrapper for message number 1, which describes device capabilities. A static block
 * registers the layout on a shared TYPE, and the accessors read and write by field number.
 * Languages and sports are indexed Short series. The workouts, connectivity, segments and
 * audio-prompt fields are single Long values passed through without any bit decoding. Two
 * boolean-typed fields are exposed through the TriBool enum in both directions.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class CapabilitiesMesg extends Mesg {
    /**
     * The accessors below hard-code these same numbers instead of referring to the constants, so
     * changing a field number means updating both places.
     */
    public static final int LANGUAGES = 0;
    public static final int SPORTS = 1;
    public static final int WORKOUTS_SUPPORTED = 21;
    public static final int ACTIVITY_PROFILE_SUPPORTED = 22;
    public static final int CONNECTIVITY_SUPPORTED = 23;
    public static final int WIFI_SUPPORTED = 24;
    public static final int SEGMENTS_SUPPORTED = 25;
    public static final int AUDIO_PROMPTS_SUPPORTED = 26;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Shared template that the static block fills once; its field numbers must agree with the
     * constants above.
     */
    protected static final Mesg TYPE = new Mesg("capabilities", 1);

    static {
        TYPE.addField(new FieldDefinition("languages", 0, 10, 1.0d, 0.0d, "", false, BaseType.UINT8Z));
        TYPE.addField(new FieldDefinition("sports", 1, 10, 1.0d, 0.0d, "", false, BaseType.SPORT_BITS_0));
        // The four capability fields of this kind are read and written as whole Long numbers; any
        // bit meaning inside them is left to callers.
        TYPE.addField(new FieldDefinition("workouts_supported", 21, 140, 1.0d, 0.0d, "", false, BaseType.WORKOUT_CAPABILITIES));
        TYPE.addField(new FieldDefinition("activity_profile_supported", 22, 0, 1.0d, 0.0d, "", false, BaseType.BOOL));
        TYPE.addField(new FieldDefinition("connectivity_supported", 23, 140, 1.0d, 0.0d, "", false, BaseType.CONNECTIVITY_CAPABILITIES));
        TYPE.addField(new FieldDefinition("wifi_supported", 24, 0, 1.0d, 0.0d, "", false, BaseType.BOOL));
        TYPE.addField(new FieldDefinition("segments_supported", 25, 140, 1.0d, 0.0d, "", false, BaseType.SEGMENT_CAPABILITIES));
        TYPE.addField(new FieldDefinition("audio_prompts_supported", 26, 140, 1.0d, 0.0d, "", false, BaseType.AUDIO_PROMPT_CAPABILITIES));
        TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
        TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
    }

    public CapabilitiesMesg() {
        super(MessageFactory.createMesg(1));
    }

    public CapabilitiesMesg(Mesg msg) {
        super(msg);
    }

    public void setLanguages(int index, Short value) {
        this.setFieldValue(0, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSports(int index, Short value) {
        this.setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWorkoutsSupported(Long value) {
        this.setFieldValue(21, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setActivityProfileSupported(TriBool value) {
        // Stores the enum's value member as a Short; a null argument throws NullPointerException
        // when value.value is read.
        this.setFieldValue(22, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setConnectivitySupported(Long value) {
        this.setFieldValue(23, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWifiSupported(TriBool value) {
        this.setFieldValue(24, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSegmentsSupported(Long value) {
        this.setFieldValue(25, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAudioPromptsSupported(Long value) {
        this.setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getLanguages() {
        return this.getFieldShortValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getLanguages(int index) {
        return this.getFieldShortValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getSports() {
        return this.getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSports(int index) {
        return this.getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getWorkoutsSupported() {
        return this.getFieldLongValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getActivityProfileSupported() {
        // A missing field reads as null and is returned as null without mapping; any present short
        // is mapped through TriBool.fromValue.
        Short enumIntValue = this.getFieldShortValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return ((enumIntValue == null) ?
                null :
                TriBool.fromValue(enumIntValue));
    }

    public Long getConnectivitySupported() {
        return this.getFieldLongValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getWifiSupported() {
        Short enumIntValue = this.getFieldShortValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return ((enumIntValue == null) ?
                null :
                TriBool.fromValue(enumIntValue));
    }

    public Long getSegmentsSupported() {
        return this.getFieldLongValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getAudioPromptsSupported() {
        return this.getFieldLongValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Number of entries in the languages series, the bound for indexes passed to
     * getLanguages(int).
     */
    public int getLanguagesCount() {
        return this.getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getSportsCount() {
        return this.getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
