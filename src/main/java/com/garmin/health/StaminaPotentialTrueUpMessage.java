/*
 * Typed view of message number 357, holding two stamina potentials, a latest recovery time and a
 * timestamp, each addressed by the field number in its matching constant. Accessors go through the
 * inherited Mesg get and set helpers. The static block records each field's name, number, units
 * and base type in STAMINA_PROFILE, which is filled once when the class loads.
 */
package com.garmin.health;

public class StaminaPotentialTrueUpMessage extends Mesg {
    public static final int TIMESTAMP_FIELD = 253;
    public static final int LOAD_BASED_POTENTIAL_FIELD = 0;
    public static final int DISTANCE_BASED_POTENTIAL_FIELD = 1;
    public static final int LATEST_RECOVERY_TIME_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    protected static final Mesg STAMINA_PROFILE = new Mesg("stamina_potential_true_up", 357);

    public StaminaPotentialTrueUpMessage() {
        super(MessageFactory.createMesg(357));
    }

    /**
     * Stores the timestamp as seconds from DateTime.toSeconds; a null argument throws
     * NullPointerException before anything is written.
     */
    public void setTimestamp(DateTime timestamp) {
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public StaminaPotentialTrueUpMessage(Mesg mesg) {
        super(mesg);
    }

    public void setLatestRecoveryTime(Integer latestRecoveryTime) {
        this.setFieldValue(2, 0, latestRecoveryTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistanceBasedStaminaPotential(Short potential) {
        this.setFieldValue(1, 0, potential, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLoadBasedStaminaPotential(Short potential) {
        this.setFieldValue(0, 0, potential, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 253 as a long and turns it back into a DateTime with toDateTime, the reverse of
     * setTimestamp.
     */
    public DateTime getTimestamp() {
        return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDistanceBasedStaminaPotential() {
        return this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getLatestRecoveryTime() {
        return this.getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getLoadBasedStaminaPotential() {
        return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        Profile.BaseType type;
        STAMINA_PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        // The assignment inside the call keeps UINT8 in type, so the distance-based potential on
        // the next line gets the same base type; both carry the unit %.
        STAMINA_PROFILE.addField(new FieldDefinition("load_based_stamina_potential", 0, 2, 1.0, 0.0, "%", false, type = Profile.BaseType.UINT8));
        STAMINA_PROFILE.addField(new FieldDefinition("distance_based_stamina_potential", 1, 2, 1.0, 0.0, "%", false, type));
        // Recovery time is the only UINT16 field in this message and is declared in minutes,
        // matching the Integer accessors.
        STAMINA_PROFILE.addField(new FieldDefinition("latest_recovery_time", 2, 132, 1.0, 0.0, "minutes", false, Profile.BaseType.UINT16));
        STAMINA_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        STAMINA_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
