/*
 * Typed wrapper for message number 74, training_interval_alert, which holds an active alert and a
 * rest alert, each as a duration type plus a value, along with an enable flag, two text messages,
 * an id, a checksum and a pad. For each value field, the static template registers three subfields
 * chosen by the paired type field: code 0 selects time in seconds scaled by 1000, 1 selects
 * distance in metres scaled by 100, and 2 selects calories. Accessors pass subfield index 0, 1 or
 * 2 to use one of these views, or SUBFIELD_INDEX_MAIN_FIELD for the raw stored value.
 */
package com.garmin.health;

public class TrainingIntervalAlertMesg extends Mesg {

    public static final int MESSAGE_INDEX = 254;

    public static final int ACTIVE_ALERT_TYPE = 1;

    public static final int ACTIVE_ALERT_VALUE = 2;

    public static final int REST_ALERT_TYPE = 3;

    public static final int REST_ALERT_VALUE = 4;

    public static final int ENABLED = 5;

    public static final int ACTIVE_ALERT_MESG = 6;

    public static final int REST_ALERT_MESG = 7;

    public static final int ID = 8;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg mesg = new Mesg("training_interval_alert", 74);

    static {
        mesg.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        mesg.addField(new FieldDefinition("active_alert_type", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.ALERT_DURATION));
        mesg.addField(new FieldDefinition("active_alert_value", 2, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        // fields.get(2) is a list position, meaning the third field added (active_alert_value), so
        // reordering the addField calls above would attach these subfields to the wrong field.
        // With scale 1000, a raw value of 30000 corresponds to 30 seconds.
        mesg.fields.get(2).subFields.add(new MesgFilter("active_alert_time", 134, 1000.0, 0.0, "s"));
        // Ties the time view to field 1, active_alert_type, holding 0.
        mesg.fields.get(2).subFields.get(0).addEntry(1, 0L);
        // With scale 100, a raw value of 150000 corresponds to 1500 metres.
        mesg.fields.get(2).subFields.add(new MesgFilter("active_alert_distance", 134, 100.0, 0.0, "m"));
        mesg.fields.get(2).subFields.get(1).addEntry(1, 1L);
        // Scale 1, so calories are read unchanged; this is why the calories accessors use Long
        // rather than Float.
        mesg.fields.get(2).subFields.add(new MesgFilter("active_alert_calories", 134, 1.0, 0.0, "calories"));
        mesg.fields.get(2).subFields.get(2).addEntry(1, 2L);
        mesg.addField(new FieldDefinition("rest_alert_type", 3, 0, 1.0, 0.0, "", false, Profile.BaseType.ALERT_DURATION));
        mesg.addField(new FieldDefinition("rest_alert_value", 4, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        // Same scheme for rest_alert_value, at list position 4, keyed on field 3 (rest_alert_type)
        // holding 0, 1 or 2.
        mesg.fields.get(4).subFields.add(new MesgFilter("rest_alert_time", 134, 1000.0, 0.0, "s"));
        mesg.fields.get(4).subFields.get(0).addEntry(3, 0L);
        mesg.fields.get(4).subFields.add(new MesgFilter("rest_alert_distance", 134, 100.0, 0.0, "m"));
        mesg.fields.get(4).subFields.get(1).addEntry(3, 1L);
        mesg.fields.get(4).subFields.add(new MesgFilter("rest_alert_calories", 134, 1.0, 0.0, "calories"));
        mesg.fields.get(4).subFields.get(2).addEntry(3, 2L);
        mesg.addField(new FieldDefinition("enabled", 5, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        mesg.addField(new FieldDefinition("active_alert_mesg", 6, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        mesg.addField(new FieldDefinition("rest_alert_mesg", 7, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        mesg.addField(new FieldDefinition("id", 8, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        mesg.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

    }

    public TrainingIntervalAlertMesg() {
        super(MessageFactory.createMesg(74));
    }

    public TrainingIntervalAlertMesg(Mesg mesg) {
        super(mesg);
    }


    ///<summary>
    /// Returns message_index field
    ///</summary>
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set message_index field
    /// <param name="messageIndex"/>
    ///</summary>
    public void setMessageIndex(Integer messageIndex) {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns active_alert_type field
    ///</summary>
    public WorkoutDurationType getActiveAlertType() {
        // A null result means the field is absent; any other stored code goes through
        // WorkoutDurationType.fromCode.
        Short value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return WorkoutDurationType.fromCode(value);
    }

    ///<summary>
    /// Set active_alert_type field
    /// <param name="activeAlertType"/>
    ///</summary>
    public void setActiveAlertType(WorkoutDurationType activeAlertType) {
        // activeAlertType must be non-null, since its value is read directly. The type written
        // here decides which subfield view of active_alert_value applies.
        setFieldValue(1, 0, Short.valueOf(activeAlertType.getCode()), SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns active_alert_value field
    /// Units: s
    ///</summary>
    public Float getActiveAlertTime() {
        // Subfield index 0 is the time view; the result only means seconds when active_alert_type
        // holds code 0.
        return getFieldFloatValue(2, 0, 0);
    }

    ///<summary>
    /// Set active_alert_value field
    /// Units: s
    /// <param name="activeAlertTime"/>
    ///</summary>
    public void setActiveAlertTime(Float activeAlertTime) {
        // Also set active_alert_type to code 0, so that readers interpret the stored value as
        // time.
        setFieldValue(2, 0, activeAlertTime, 0);
    }


    ///<summary>
    /// Returns active_alert_value field
    /// Units: m
    ///</summary>
    public Float getActiveAlertDistance() {
        // Subfield index 1 is the distance view, tied to active_alert_type code 1.
        return getFieldFloatValue(2, 0, 1);
    }

    ///<summary>
    /// Set active_alert_value field
    /// Units: m
    /// <param name="activeAlertDistance"/>
    ///</summary>
    public void setActiveAlertDistance(Float activeAlertDistance) {
        setFieldValue(2, 0, activeAlertDistance, 1);
    }


    ///<summary>
    /// Returns active_alert_value field
    /// Units: calories
    ///</summary>
    public Long getActiveAlertCalories() {
        // Subfield index 2 is the calories view, tied to active_alert_type code 2.
        return getFieldLongValue(2, 0, 2);
    }

    ///<summary>
    /// Set active_alert_value field
    /// Units: calories
    /// <param name="activeAlertCalories"/>
    ///</summary>
    public void setActiveAlertCalories(Long activeAlertCalories) {
        setFieldValue(2, 0, activeAlertCalories, 2);
    }

    ///<summary>
    /// Returns active_alert_value field
    ///</summary>
    public Long getActiveAlertValue() {
        // SUBFIELD_INDEX_MAIN_FIELD bypasses the subfields and returns the unscaled stored number whatever the type,
        // so a 30-second alert reads as 30000 here.
        return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set active_alert_value field
    /// <param name="activeAlertValue"/>
    ///</summary>
    public void setActiveAlertValue(Long activeAlertValue) {
        // Writes the raw number; the caller supplies it already scaled for the chosen type, for
        // example 150000 for 1500 metres.
        setFieldValue(2, 0, activeAlertValue, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns rest_alert_type field
    ///</summary>
    public WorkoutDurationType getRestAlertType() {
        // A null result means the field is absent; any other stored code goes through
        // WorkoutDurationType.fromCode.
        Short value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return WorkoutDurationType.fromCode(value);
    }

    ///<summary>
    /// Set rest_alert_type field
    /// <param name="restAlertType"/>
    ///</summary>
    public void setRestAlertType(WorkoutDurationType restAlertType) {
        // restAlertType must be non-null; the type written here selects the subfield view of
        // rest_alert_value.
        setFieldValue(3, 0, Short.valueOf(restAlertType.getCode()), SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns rest_alert_value field
    /// Units: s
    ///</summary>
    public Float getRestAlertTime() {
        // Subfield index 0 is the time view, meaningful when rest_alert_type holds code 0.
        return getFieldFloatValue(4, 0, 0);
    }

    ///<summary>
    /// Set rest_alert_value field
    /// Units: s
    /// <param name="restAlertTime"/>
    ///</summary>
    public void setRestAlertTime(Float restAlertTime) {
        setFieldValue(4, 0, restAlertTime, 0);
    }


    ///<summary>
    /// Returns rest_alert_value field
    /// Units: m
    ///</summary>
    public Float getRestAlertDistance() {
        // Subfield index 1 is the distance view, tied to rest_alert_type code 1.
        return getFieldFloatValue(4, 0, 1);
    }

    ///<summary>
    /// Set rest_alert_value field
    /// Units: m
    /// <param name="restAlertDistance"/>
    ///</summary>
    public void setRestAlertDistance(Float restAlertDistance) {
        setFieldValue(4, 0, restAlertDistance, 1);
    }


    ///<summary>
    /// Returns rest_alert_value field
    /// Units: calories
    ///</summary>
    public Long getRestAlertCalories() {
        // Subfield index 2 is the calories view, tied to rest_alert_type code 2.
        return getFieldLongValue(4, 0, 2);
    }

    ///<summary>
    /// Set rest_alert_value field
    /// Units: calories
    /// <param name="restAlertCalories"/>
    ///</summary>
    public void setRestAlertCalories(Long restAlertCalories) {
        setFieldValue(4, 0, restAlertCalories, 2);
    }

    ///<summary>
    /// Returns rest_alert_value field
    ///</summary>
    public Long getRestAlertValue() {
        // Raw, unscaled rest value, independent of rest_alert_type.
        return getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set rest_alert_value field
    /// <param name="restAlertValue"/>
    ///</summary>
    public void setRestAlertValue(Long restAlertValue) {
        setFieldValue(4, 0, restAlertValue, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns enabled field
    ///</summary>
    public TriBool getEnabled() {
        // Returns null when the field is absent, otherwise the code converted by
        // TriBool.fromValue.
        Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }

        return TriBool.fromValue(value);
    }

    ///<summary>
    /// Set enabled field
    /// <param name="enabled"/>
    ///</summary>
    public void setEnabled(TriBool enabled) {
        // enabled must be non-null, because its value field is read directly.
        setFieldValue(5, 0, Short.valueOf(enabled.value), SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns active_alert_mesg field
    ///</summary>
    public String getActiveAlertMesg() {
        // The alert text shown for the active phase; rest_alert_mesg below is its counterpart for
        // the rest phase.
        return getFieldStringValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set active_alert_mesg field
    /// <param name="activeAlertMesg"/>
    ///</summary>
    public void setActiveAlertMesg(String activeAlertMesg) {
        setFieldValue(6, 0, activeAlertMesg, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns rest_alert_mesg field
    ///</summary>
    public String getRestAlertMesg() {
        return getFieldStringValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set rest_alert_mesg field
    /// <param name="restAlertMesg"/>
    ///</summary>
    public void setRestAlertMesg(String restAlertMesg) {
        setFieldValue(7, 0, restAlertMesg, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns id field
    ///</summary>
    public Long getId() {
        // Returned as a Long so that the full unsigned 32-bit range fits.
        return getFieldLongValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set id field
    /// <param name="id"/>
    ///</summary>
    public void setId(Long id) {
        setFieldValue(8, 0, id, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns checksum field
    ///</summary>
    public Short getChecksum() {
        // checksum and pad use the same field numbers, 252 and 251, as in the other message
        // wrappers.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set checksum field
    /// <param name="checksum"/>
    ///</summary>
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns pad field
    ///</summary>
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set pad field
    /// <param name="pad"/>
    ///</summary>
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }


}
