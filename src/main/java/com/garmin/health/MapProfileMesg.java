/*
 * Typed view of the extended map profile message (global number 239) built on the generic Mesg
 * store. The static block registers field definitions on MESG_INFO, and instances are created
 * empty through MessageFactory or wrap an existing Mesg. custom_map_name can hold several strings,
 * which are addressed by element index and have array and count getters. The other fields use
 * index 0, and map_type is converted between MapType and its stored number.
 */
package com.garmin.health;

/**
 * Implementation of the Map Extended Profile Message message.
 */
public class MapProfileMesg extends Mesg {

    public static final int MESSAGE_INDEX_FIELD = 254;

    public static final int CUSTOM_MAP_NAME_FIELD = 1;

    public static final int MAP_TYPE_FIELD = 2;

    public static final int MAP_ID_FIELD = 3;

    public static final int GAMMA_VALUE_FIELD = 4;

    public static final int CHECKSUM_FIELD = 252;

    public static final int PAD_FIELD = 251;

    protected static final Mesg MESG_INFO = new Mesg("map_profile_extended", 239);

    static {
        MESG_INFO.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        MESG_INFO.addField(new FieldDefinition("custom_map_name", 1, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        MESG_INFO.addField(new FieldDefinition("map_type", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.MAP_TYPE));
        // map_id has the UINT32 base type and is carried as Long, because a Java int cannot hold
        // values above 2147483647.
        MESG_INFO.addField(new FieldDefinition("map_id", 3, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        // gamma_value is the only floating-point field here and is read and written as Float.
        MESG_INFO.addField(new FieldDefinition("gamma_value", 4, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public MapProfileMesg() {
        super(MessageFactory.createMesg(239));
    }

    public void setMessageIndex(Integer message_index) {
        this.setFieldValue(254, 0, message_index, 0xFFFF);
    }

    
    public void setMapId(Long map_id) {
        this.setFieldValue(3, 0, map_id, 0xFFFF);
    }


    public MapProfileMesg(final Mesg mesg) {
        super(mesg);
    }

    
    public void setMapType(MapType map_type) {
        // Stores map_type.value, so map_type must not be null.
        this.setFieldValue(2, 0, map_type.value, 0xFFFF);
    }

    
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    
    public void setGammaValue(Float gamma_value) {
        this.setFieldValue(4, 0, gamma_value, 0xFFFF);
    }

    
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    
    public void setCustomMapName(final int customMapNameIndex_, String customMapName) {
        // Writes one string of custom_map_name at customMapNameIndex_; for example, 0 addresses
        // the first string.
        this.setFieldValue(1, customMapNameIndex_, customMapName, 0xFFFF);
    }

    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);
    }

    
    /**
     * Get CustomMapName values of the field.
     * @return The array of values
     */
    public String[] getCustomMapNames() {
        // Returns all custom_map_name strings. getCustomMapNameCount gives their number, and
        // getCustomMapName(i) reads one of them.
        return getFieldStringValues(1, 0xFFFF);
    }
    
    
    public Float getGammaValue() {
        return getFieldFloatValue(4, 0, 0xFFFF);
    }

    
    public Long getMapId() {
        return getFieldLongValue(3, 0, 0xFFFF);
    }

    
    public MapType getMapType() {
        // Returns null when map_type is absent; otherwise returns MapType.fromValue of the stored
        // number.
        Short value = getFieldShortValue(2, 0, 0xFFFF);
        return (value == null) ? null : MapType.fromValue(value);
    }

    
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, 0xFFFF);
    }

    
    /**
     * Get CustomMapName values count.
     * @return The values count
     */
    public int getCustomMapNameCount() {
        return getNumFieldValues(1, 0xFFFF);
    }
    
    
    /**
     * Get Pad field
     * Units: None
     *
     * @return Pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }

    
    public String getCustomMapName(final int index_) {
        return getFieldStringValue(1, index_, 0xFFFF);
    }

    
}
