/*
 * Typed view of Fit message 309, "mtb_settings", holding three flag fields (fork preview,
 * grit/flow jump recording, jump alerts) plus message index, checksum and pad. The static block
 * registers the definitions on a shared template Mesg when the class loads. The constructors
 * either create a new message numbered 309 or wrap a given one. Flag getters read sub-value 0 as a
 * Short, pass null through and otherwise convert it with TriBool.fromValue; setters store the
 * TriBool's value as a Short.
 */
package com.garmin.health;

public class MtbSettingsMesg extends Mesg {
    public static final int CHECKSUM_FIELD = 252;
    public static final int FORK_PREVIEW_ENABLED_FIELD = 0;
    public static final int GRIT_FLOW_JUMP_RECORDING_ENABLED_FIELD = 1;
    public static final int JUMP_ALERTS_ENABLED_FIELD = 2;
    protected static final Mesg mesg = new Mesg("mtb_settings", 309);
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int PAD_FIELD = 251;

    static {
        mesg.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        // Each flag field is declared with base type BOOL, yet the accessors below expose it as a
        // TriBool.
        mesg.addField(new FieldDefinition("fork_preview_enabled", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        mesg.addField(new FieldDefinition("grit_flow_jump_recording_enabled", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        mesg.addField(new FieldDefinition("jump_alerts_enabled", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        mesg.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public MtbSettingsMesg() {
        super(MessageFactory.createMesg(309));
    }

    public MtbSettingsMesg(Mesg mesg2) {
        super(mesg2);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getForkPreviewEnabled() {
        Short g = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TriBool.fromValue(g);
    }

    public TriBool getGritFlowJumpRecordingEnabled() {
        Short g = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TriBool.fromValue(g);
    }

    public TriBool getJumpAlertsEnabled() {
        Short g = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TriBool.fromValue(g);
    }

    /**
     * Field 254 is the only field read as an Integer here; the flags and checksum come back as
     * Short and pad as Byte.
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short sh) {
        setFieldValue(CHECKSUM_FIELD, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * All three TriBool setters read triBool.value, so passing null throws NullPointerException
     * before anything is stored.
     */
    public void setForkPreviewEnabled(TriBool triBool) {
        setFieldValue(0, 0, Short.valueOf(triBool.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGritFlowJumpRecordingEnabled(TriBool triBool) {
        setFieldValue(1, 0, Short.valueOf(triBool.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setJumpAlertsEnabled(TriBool triBool) {
        setFieldValue(2, 0, Short.valueOf(triBool.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageIndex(Integer num) {
        setFieldValue(254, 0, num, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte b) {
        setFieldValue(PAD_FIELD, 0, b, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
