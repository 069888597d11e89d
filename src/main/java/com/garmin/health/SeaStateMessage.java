/*
 * Describes one sea-state record type, number 421, and gives typed access to its fields. A static
 * block registers five field definitions on the shared SEA_STATE_DATA template. Instances come
 * either from MessageFactory.createMesg(421) or by wrapping an existing Mesg. Every getter and
 * setter then reaches the inherited field store through the field number it passes, always at
 * index 0 and always with the same SUBFIELD_INDEX_MAIN_FIELD final argument.
 */
package com.garmin.health;

public class SeaStateMessage extends Mesg {
    public static final int TIMESTAMP = 253;
    public static final int WAVE_HEIGHT_FT = 0;
    public static final int DOMINANT_FREQ_HZ = 1;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    /**
     * Template holding the field definitions for message 421; the static block below fills it
     * once, when the class is first initialised.
     */
    protected static final Mesg SEA_STATE_DATA = new Mesg("sea_state_data", 421);

    static {
        // Field numbers registered here must stay equal to the public constants above and to the
        // numbers the accessors pass, or reads and writes land on the wrong field.
        SEA_STATE_DATA.addField(
                new FieldDefinition(
                        "timestamp",
                        253,
                        134,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.DATE_TIME));
        // Wave height and dominant frequency are registered as UINT32 with 1000000.0 as the fourth
        // argument and units "ft" and "hz", while their accessors exchange Float values.
        SEA_STATE_DATA.addField(
                new FieldDefinition(
                        "wave_height_ft",
                        0,
                        134,
                        1000000.0,
                        0.0,
                        "ft",
                        false,
                        Profile.BaseType.UINT32));
        SEA_STATE_DATA.addField(
                new FieldDefinition(
                        "dominant_freq_hz",
                        1,
                        134,
                        1000000.0,
                        0.0,
                        "hz",
                        false,
                        Profile.BaseType.UINT32));
        SEA_STATE_DATA.addField(
                new FieldDefinition(
                        "checksum",
                        252,
                        2,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.CHECKSUM));
        SEA_STATE_DATA.addField(
                new FieldDefinition(
                        "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public SeaStateMessage() {
        super(MessageFactory.createMesg(421));
    }

    /**
     * Stores the raw value from timestamp.getTimestamp(), so a null timestamp throws
     * NullPointerException before anything is written.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWaveHeightFt(Float waveHeightFt) {
        setFieldValue(0, 0, waveHeightFt, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Wraps an existing Mesg so its fields can be read and written through the typed accessors.
     */
    public SeaStateMessage(Mesg mesg) {
        super(mesg);
    }

    public void setDominantFreqHz(Float dominantFreqHz) {
        setFieldValue(1, 0, dominantFreqHz, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 253 as a long and turns it back into a DateTime through timestampToDateTime, the
     * reverse of setTimestamp.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDominantFreqHz() {
        return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getWaveHeightFt() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
