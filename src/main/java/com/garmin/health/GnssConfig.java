/*
 * Typed wrapper for the gnss_config message, number 327, whose fields carry a timestamp, three
 * one-byte enum settings, three 32-bit bitfields, a boolean, a checksum and a pad byte. A static
 * block builds one shared Mesg describing those fields once, when the class is loaded. Each
 * instance gets its field store from MessageFactory.createMesg(327) or from an existing Mesg. Every
 * getter and setter then reads or writes one field by number through the inherited Mesg helpers,
 * converting DateTime and TriBool values at the edges.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Message used to set Gnss config.
 */
public class GnssConfig extends Mesg {

    /** Field timestamp */
    public static final int TIMESTAMP = 253;
    /** Field baud_rate */
    public static final int BAUD_RATE = 0;
    /** Field fix_rate */
    public static final int FIX_RATE = 1;
    /** Field nav_mode */
    public static final int NAV_MODE = 2;
    /** Field hotfix_mode_bf */
    public static final int HOTFIX_MODE_BF = 3;
    /** Field packet_config_bf */
    public static final int PACKET_CONFIG_BF = 4;
    /** Field misc_config_bf */
    public static final int MISC_CONFIG_BF = 5;
    /** Field pps_enable */
    public static final int PPS_ENABLE = 6;
    /** Field checksum */
    public static final int CHECKSUM = 252;
    /** Field pad */
    public static final int PAD = 251;

    /**
     * Field layout shared by all instances; nothing in this class changes it after the static
     * block runs.
     */
    protected static final Mesg MESSAGE;

    static {
        // The number 327 here must stay equal to the one given to Factory.createMesg in the
        // no-argument constructor, or new instances would not match this layout.
        MESSAGE = new Mesg("gnss_config", 327);
        // The accessors below use literal field numbers rather than these constants, so
        // renumbering a constant also means editing its getter and setter.
        MESSAGE.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "s", false, BaseType.DATE_TIME));
        MESSAGE.addField(new FieldDefinition("baud_rate", BAUD_RATE, 2, 1.0, 0.0, "enum", false, BaseType.UINT8));
        MESSAGE.addField(new FieldDefinition("fix_rate", FIX_RATE, 2, 1.0, 0.0, "enum", false, BaseType.UINT8));
        MESSAGE.addField(new FieldDefinition("nav_mode", NAV_MODE, 2, 1.0, 0.0, "enum", false, BaseType.UINT8));
        // The three bitfields are stored as UINT32 and handled as whole Long values; no bit is
        // split out in this class.
        MESSAGE.addField(new FieldDefinition("hotfix_mode_bf", HOTFIX_MODE_BF, 134, 1.0, 0.0, "bf", false, BaseType.UINT32));
        MESSAGE.addField(new FieldDefinition("packet_config_bf", PACKET_CONFIG_BF, 134, 1.0, 0.0, "bf", false, BaseType.UINT32));
        MESSAGE.addField(new FieldDefinition("misc_config_bf", MISC_CONFIG_BF, 134, 1.0, 0.0, "bf", false, BaseType.UINT32));
        // pps_enable is a BOOL field, so its accessors go through TriBool instead of a Short.
        MESSAGE.addField(new FieldDefinition("pps_enable", PPS_ENABLE, 0, 1.0, 0.0, "bool", false, BaseType.BOOL));
        MESSAGE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        MESSAGE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    public GnssConfig() {
        super(MessageFactory.createMesg(327));
    }

    public GnssConfig(Mesg mesg) {
        // The caller is expected to pass a gnss_config message; nothing here checks its number.
        super(mesg);
    }

    /**
     * Get timestamp field
     *
     * @return DateTime
     */
    public DateTime getTimestamp() {
        // The raw field is read as a Long and turned into a DateTime by the inherited
        // timestampToDateTime.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp field
     *
     * @param timestamp
     */
    public void setTimestamp(DateTime timestamp) {
        // timestamp must not be null, since its getTimestamp is called before the field is
        // written.
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get baud_rate field
     *
     * @return Short
     */
    public Short getBaudRate() {
        // Every accessor in this class passes the same 0 and SUBFIELD_INDEX_MAIN_FIELD after the field number, so all
        // fields are reached the same way and only the number changes.
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set baud_rate field
     *
     * @param baudRate
     */
    public void setBaudRate(Short baudRate) {
        this.setFieldValue(0, 0, baudRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get misc_config_bf field
     *
     * @return Long bitfield
     */
    public Long getMiscConfigBf() {
        return getFieldLongValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set misc_config_bf field
     * @param miscConfigBf bitfield
     */
    public void setMiscConfigBf(Long miscConfigBf) {
        this.setFieldValue(5, 0, miscConfigBf, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get fix_rate field
     *
     * @return Short
     */
    public Short getFixRate() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set fix_rate field
     *
     * @param fixRate
     */
    public void setFixRate(Short fixRate) {
        this.setFieldValue(1, 0, fixRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pps_enable field
     *
     * @return TriBool
     */
    public TriBool getPpsEnable() {
        Short value = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A null from the lookup is passed back as null instead of being mapped to a TriBool.
        if (value == null) return null;
        else return TriBool.fromValue(value);
    }

    /**
     * Set pps_enable field
     *
     * @param ppsEnable
     */
    public void setPpsEnable(TriBool ppsEnable) {
        // ppsEnable must not be null, because its value is read before the call.
        this.setFieldValue(6, 0, ppsEnable.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hotfix_mode_bf field
     * @return Long bitfield
     */
    public Long getHotfixModeBf() {
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hotfix_mode_bf field
     * @param hotfixModeBf bitfield
     */
    public void setHotfixModeBf(Long hotfixModeBf) {
        this.setFieldValue(3, 0, hotfixModeBf, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return Short
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get packet_config_bf field
     * @return Long bitfield
     */
    public Long getPacketConfigBf() {
        return getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set packet_config_bf field
     * @param packetConfigBf bitfield
     */
    public void setPacketConfigBf(Long packetConfigBf) {
        this.setFieldValue(4, 0, packetConfigBf, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return Byte
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get nav_mode field
     *
     * @return Short
     */
    public Short getNavMode() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set nav_mode field
     *
     * @param navMode
     */
    public void setNavMode(Short navMode) {
        this.setFieldValue(2, 0, navMode, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
