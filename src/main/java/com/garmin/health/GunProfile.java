/*
 * Wraps a message record for a gun and its ammunition, giving typed getters and setters over
 * numbered fields. The static block builds a field table with names, units and base types, while
 * each instance either comes from MessageFactory.createMesg(299) or wraps an existing Mesg. Every
 * accessor passes a field number, an index and the constant SUBFIELD_INDEX_MAIN_FIELD to the inherited Mesg methods.
 * Enum-typed fields are stored as short codes and turned back into enums by each enum's fromCode
 * on read.
 */
package com.garmin.health;

public class GunProfile extends Mesg {

    /**
     * Public field numbers for callers. The accessors below use the same numbers as literals, so
     * changing a constant here does not change what any accessor reads or writes.
     */
    public static final int gaugeField = 0;
    public static final int barrelLengthField = 1;
    public static final int chokeField = 2;
    public static final int shellLengthField = 3;
    public static final int shotSizeField = 4;
    public static final int shotWeightField = 5;
    public static final int shotMaterialField = 6;
    public static final int gunNameField = 7;
    public static final int ammunitionNameField = 8;
    public static final int idField = 9;
    /**
     * Checksum and pad use 252 and 251, outside the 0 to 9 range of the data fields, matching
     * their entries in the table below.
     */
    public static final int checksumField = 252;
    public static final int padField = 251;

    /**
     * Schema built once when the class loads. It holds one FieldDefinition per field, with its
     * name, number, units such as cm or mm, and base type.
     */
    protected static final Mesg GUN_PROFILE;

    static {
        GUN_PROFILE = new Mesg("gun_profile", 299);
        GUN_PROFILE.addField(new FieldDefinition("gauge", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.GAUGE));
        GUN_PROFILE.addField(new FieldDefinition("barrel_length", 1, 134, 1.0, 0.0, "cm", false, Profile.BaseType.UINT32));
        GUN_PROFILE.addField(new FieldDefinition("choke", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.CHOKE));
        GUN_PROFILE.addField(new FieldDefinition("shell_length", 3, 132, 1.0, 0.0, "mm", false, Profile.BaseType.UINT16));
        GUN_PROFILE.addField(new FieldDefinition("shot_size", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.SHOT_SIZE));
        GUN_PROFILE.addField(new FieldDefinition("shot_weight", 5, 0, 1.0, 0.0, "", false, Profile.BaseType.SHOT_WEIGHT));
        GUN_PROFILE.addField(new FieldDefinition("shot_material", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.SHOT_MATERIAL));
        GUN_PROFILE.addField(new FieldDefinition("gun_name", 7, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        GUN_PROFILE.addField(new FieldDefinition("ammunition_name", 8, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        GUN_PROFILE.addField(new FieldDefinition("id", 9, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        GUN_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        GUN_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public GunProfile() {
        super(MessageFactory.createMesg(299));
    }

    public GunProfile(Mesg mesg) {
        super(mesg);
    }

    /**
     * Reads the stored short at index 0 and maps it through Gauge.fromCode. A missing field yields
     * null rather than a Gauge value.
     */
    public Gauge getGauge() {
        Short gauge = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (gauge == null) {
            return null;
        }
        return Gauge.fromCode(gauge);
    }

    /**
     * Stores the enum's code, not the enum itself. Passing null throws NullPointerException when
     * gauge.code is read.
     */
    public void setGauge(Gauge gauge) {
        setFieldValue(0, 0, Short.valueOf(gauge.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returned as Long because the table declares barrel_length as UINT32, in centimetres.
     */
    public Long getBarrelLength() {
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBarrelLength(Long barrelLength) {
        setFieldValue(1, 0, barrelLength, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Choke getChoke() {
        Short choke = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (choke == null) {
            return null;
        }
        return Choke.fromCode(choke);
    }

    public void setChoke(Choke choke) {
        setFieldValue(2, 0, Short.valueOf(choke.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The table declares shell length as UINT16 in millimetres, and it is handled here as Integer.
     */
    public Integer getShellLength() {
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setShellLength(Integer shellLength) {
        setFieldValue(3, 0, shellLength, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public ShotSize getShotSize() {
        Short shotSize = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shotSize == null) {
            return null;
        }
        return ShotSize.fromCode(shotSize);
    }

    public void setShotSize(ShotSize shotSize) {
        setFieldValue(4, 0, Short.valueOf(shotSize.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public ShotWeight getShotWeight() {
        Short shotWeight = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shotWeight == null) {
            return null;
        }
        return ShotWeight.fromCode(shotWeight);
    }

    public void setShotWeight(ShotWeight shotWeight) {
        setFieldValue(5, 0, Short.valueOf(shotWeight.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public ShotMaterial getShotMaterial() {
        Short shotMaterial = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shotMaterial == null) {
            return null;
        }
        return ShotMaterial.fromCode(shotMaterial);
    }

    public void setShotMaterial(ShotMaterial shotMaterial) {
        setFieldValue(6, 0, Short.valueOf(shotMaterial.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gun name holds several strings. The count, index and array methods below all read field 7,
     * and setGunName writes one slot by index.
     */
    public int getGunNameCount() {
        return getNumFieldValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getGunName(int index) {
        return getFieldStringValue(7, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String[] getGunNames() {
        return getFieldStringValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGunName(int index, String gunName) {
        setFieldValue(7, index, gunName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getAmmunitionNameCount() {
        return getNumFieldValues(8, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getAmmunitionName(int index) {
        return getFieldStringValue(8, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String[] getAmmunitionNames() {
        return getFieldStringValues(8, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAmmunitionName(int index, String ammunitionName) {
        setFieldValue(8, index, ammunitionName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads and writes index 0 only: unlike the name lists, id is handled as a single value.
     */
    public Long getId() {
        return getFieldLongValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setId(Long id) {
        setFieldValue(9, 0, id, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
