/*
 * Typed view of Fit message 152, "metronome_settings", covering an enable flag, cadence,
 * frequency, alert tone, message index, checksum and pad. The static block registers every field
 * definition once, at class load, on a shared template Mesg. Each getter reads sub-value 0 of its
 * field through the Mesg base helpers and maps enum-valued fields through getByValue; setters
 * write back the same way.
 */
package com.garmin.health;

public class MetronomeSettingsMesg extends Mesg {
    public static final int ALERTS_FIELD = 3;
    public static final int CADENCE_FIELD = 1;
    public static final int CHECKSUM_FIELD = 252;
    public static final int ENABLED_FIELD = 0;
    public static final int FREQUENCY_FIELD = 2;
    protected static final Mesg mesg = new Mesg("metronome_settings", 152);
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int PAD_FIELD = 251;

    static {
        // Registration order sets the template's field order. Field numbers 254, 252 and 251 match
        // the MESSAGE_INDEX, CHECKSUM and PAD constants above.
        mesg.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        mesg.addField(new FieldDefinition("enabled", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        mesg.addField(new FieldDefinition("cadence", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        mesg.addField(new FieldDefinition("frequency", 2, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        mesg.addField(new FieldDefinition("alerts", 3, 0, 1.0, 0.0, "", false, Profile.BaseType.TONE));
        mesg.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Creates a fresh message through MessageFactory.createMesg, using the same number 152 as the
     * template.
     */
    public MetronomeSettingsMesg() {
        super(MessageFactory.createMesg(152));
    }

    /**
     * Wraps an existing Mesg so that its fields can be read and written through the typed
     * accessors.
     */
    public MetronomeSettingsMesg(Mesg mesg2) {
        super(mesg2);
    }

    public SoundType getAlerts() {
        // A missing value arrives as null and is returned as null instead of being passed to
        // fromValue.
        Short g = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return SoundType.fromValue(g);
    }

    public Short getCadence() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getEnabled() {
        Short g = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TriBool.fromValue(g);
    }

    public Short getFrequency() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads soundType.value, so a null argument throws NullPointerException; setEnabled behaves
     * the same with a TriBool.
     */
    public void setAlerts(SoundType soundType) {
        setFieldValue(3, 0, Short.valueOf(soundType.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCadence(Short sh) {
        setFieldValue(1, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short sh) {
        setFieldValue(CHECKSUM_FIELD, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEnabled(TriBool triBool) {
        setFieldValue(0, 0, Short.valueOf(triBool.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFrequency(Short sh) {
        setFieldValue(2, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageIndex(Integer num) {
        setFieldValue(254, 0, num, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte b) {
        setFieldValue(PAD_FIELD, 0, b, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
