/*
 * Describes a glucose time-of-day alert record and gives typed access to its fields. A static
 * DEFINITION registers each field's name, number, units and base type once, when the class loads.
 * The typed getters and setters read and write the inherited field store using the numbers in the
 * constants. An instance comes either from the no-argument constructor, which asks MessageFactory
 * for the same message number that DEFINITION declares, or from the copy constructor, which wraps
 * an existing Mesg.
 */
package com.garmin.health;

/**
 * Implements the GLUCOSE_TOD_ALERT message.
 */
public class GlucoseTodAlertMesg extends Mesg {
    /**
     * Field numbers used by every accessor; each must equal the number given to the matching
     * FieldDefinition in the static block, or an accessor reaches a slot the definition does not
     * describe.
     */
    public static final int ALERT_TIME = 0;
    public static final int RISING_ALERT = 1;
    public static final int FALLING_ALERT = 2;
    public static final int LOW_ALERT_LEVEL = 3;
    public static final int HIGH_ALERT_LEVEL = 4;
    /**
     * Checksum and pad use 252 and 251 rather than continuing the 0 to 4 sequence, so these
     * numbers stay apart from the data fields.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Message number 130 here must stay equal to the one passed to MessageFactory in the
     * no-argument constructor.
     */
    protected static final Mesg DEFINITION = new Mesg("glucose_tod_alert", 130);

    static {
        // Only alert_time carries a unit of seconds and only the two levels carry mg/dL; the
        // enum-backed alert fields have an empty unit.
        DEFINITION.addField(new FieldDefinition("alert_time", 0, 134, 1.0, 0.0, "s", false, Profile.BaseType.TIME_INTO_DAY));
        DEFINITION.addField(new FieldDefinition("rising_alert", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.GLUCOSE_RISING_ALERT));
        DEFINITION.addField(new FieldDefinition("falling_alert", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.GLUCOSE_FALLING_ALERT));
        DEFINITION.addField(new FieldDefinition("low_alert_level", 3, 132, 1.0, 0.0, "mg/dL", false, Profile.BaseType.UINT16));
        DEFINITION.addField(new FieldDefinition("high_alert_level", 4, 132, 1.0, 0.0, "mg/dL", false, Profile.BaseType.UINT16));
        DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Creates an empty GlucoseTodAlert message.
     */
    public GlucoseTodAlertMesg() {
        // Asks the factory for message 130, the same number DEFINITION declares, so the new
        // instance starts with this message's layout.
        super(MessageFactory.createMesg(130));
    }

    /**
     * Constructs a GlucoseTodAlert message from an existing Mesg.
     *
     * @param mesg the message to copy
     */
    public GlucoseTodAlertMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set alertTime
     *
     * @param alertTime alert time in seconds into the day
     */
    public void setAlertTime(Long alertTime) {
        // Passes the boxed value straight to setFieldValue, including null.
        setFieldValue(ALERT_TIME, 0, alertTime, 0xFFFF);
    }

    /**
     * Get alertTime
     *
     * @return alert time in seconds into the day
     */
    public Long getAlertTime() {
        return getFieldLongValue(ALERT_TIME, 0, 0xFFFF);
    }

    /**
     * Set risingAlert
     *
     * @param risingAlert the rising glucose alert
     */
    public void setRisingAlert(RisingAlertLevel risingAlert) {
        // Reads risingAlert.value before storing, so a null argument throws NullPointerException;
        // callers must pass a RisingAlertLevel member.
        setFieldValue(RISING_ALERT, 0, risingAlert.value, 0xFFFF);
    }

    /**
     * Get risingAlert
     *
     * @return the rising glucose alert
     */
    public RisingAlertLevel getRisingAlert() {
        Short value = getFieldShortValue(RISING_ALERT, 0, 0xFFFF);
        // When the field is absent, the raw Short is null and the method returns null without
        // calling getByValue; otherwise the stored number is mapped back to the enum.
        return value != null ? RisingAlertLevel.getByValue(value) : null;
    }

    /**
     * Set fallingAlert
     *
     * @param fallingAlert the falling glucose alert
     */
    public void setFallingAlert(FallingAlertLevel fallingAlert) {
        // Same rule as the rising alert: fallingAlert.value is read first, so null throws
        // NullPointerException.
        setFieldValue(FALLING_ALERT, 0, fallingAlert.value, 0xFFFF);
    }

    /**
     * Get fallingAlert
     *
     * @return the falling glucose alert
     */
    public FallingAlertLevel getFallingAlert() {
        Short value = getFieldShortValue(FALLING_ALERT, 0, 0xFFFF);
        // Returns null for an absent field and maps a present number through
        // FallingAlertLevel.getByValue.
        return value != null ? FallingAlertLevel.getByValue(value) : null;
    }

    /**
     * Set lowAlertLevel
     *
     * @param lowAlertLevel Low glucose alert level in mg/dL
     */
    public void setLowAlertLevel(Integer lowAlertLevel) {
        // The level is stored as the given Integer in mg/dL, with no conversion in this class.
        setFieldValue(LOW_ALERT_LEVEL, 0, lowAlertLevel, 0xFFFF);
    }

    /**
     * Get lowAlertLevel
     *
     * @return Low glucose alert level in mg/dL
     */
    public Integer getLowAlertLevel() {
        return getFieldIntegerValue(LOW_ALERT_LEVEL, 0, 0xFFFF);
    }

    /**
     * Set highAlertLevel
     *
     * @param highAlertLevel High glucose alert level in mg/dL
     */
    public void setHighAlertLevel(Integer highAlertLevel) {
        // No check ties this to the low level; a high level below the low level is stored as
        // given.
        setFieldValue(HIGH_ALERT_LEVEL, 0, highAlertLevel, 0xFFFF);
    }

    /**
     * Get highAlertLevel
     *
     * @return High glucose alert level in mg/dL
     */
    public Integer getHighAlertLevel() {
        return getFieldIntegerValue(HIGH_ALERT_LEVEL, 0, 0xFFFF);
    }

    /**
     * Set checksum
     *
     * @param checksum the checksum
     */
    public void setChecksum(Short checksum) {
        // Stores the given checksum unchanged; nothing here computes it from the other fields.
        setFieldValue(CHECKSUM, 0, checksum, 0xFFFF);
    }

    /**
     * Get checksum
     *
     * @return the checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, 0xFFFF);
    }

    /**
     * Set pad
     *
     * @param pad the pad byte
     */
    public void setPad(Byte pad) {
        // The pad byte is stored like any other field.
        setFieldValue(PAD, 0, pad, 0xFFFF);
    }

    /**
     * Get pad
     *
     * @return the pad byte
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, 0xFFFF);
    }

}
