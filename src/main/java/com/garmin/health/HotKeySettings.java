/*
 * Wraps FIT message number 354, which holds twenty hot key slots plus a checksum and a pad field,
 * and exposes each slot as a typed HotKey. A static definition lists every field's name, index,
 * numeric arguments and field type, and is built once when the class loads. Instances are made
 * either empty through MesgUtils.createMesg or around an already decoded message. Every accessor
 * reads or writes element 0 of the field at its index through the inherited Mesg helpers.
 * The hot key accessors convert between HotKey and its short value.
 */
package com.garmin.health;

/**
 * Device setting hot key settings FIT message.
 */
public class HotKeySettings extends Mesg {

    /**
     * Slot indices are zero-based, so hot key N lives at index N-1; hot key 20 therefore sits at
     * 19 even though it is declared ahead of the others.
     */
    public static final int HOT_KEY_20_INDEX = 19;
    /**
     * The checksum (252) and pad (251) indices sit well above the hot key run 0 to 19, so no slot
     * can collide with them.
     */
    public static final int CHECKSUM_INDEX = 252;
    public static final int PAD_INDEX = 251;
    public static final int HOT_KEY_1_INDEX = 0;
    public static final int HOT_KEY_2_INDEX = 1;
    public static final int HOT_KEY_3_INDEX = 2;
    public static final int HOT_KEY_4_INDEX = 3;
    public static final int HOT_KEY_5_INDEX = 4;
    public static final int HOT_KEY_6_INDEX = 5;
    public static final int HOT_KEY_7_INDEX = 6;
    public static final int HOT_KEY_8_INDEX = 7;
    public static final int HOT_KEY_9_INDEX = 8;
    public static final int HOT_KEY_10_INDEX = 9;
    public static final int HOT_KEY_11_INDEX = 10;
    public static final int HOT_KEY_12_INDEX = 11;
    public static final int HOT_KEY_13_INDEX = 12;
    public static final int HOT_KEY_14_INDEX = 13;
    public static final int HOT_KEY_15_INDEX = 14;
    public static final int HOT_KEY_16_INDEX = 15;
    public static final int HOT_KEY_17_INDEX = 16;
    public static final int HOT_KEY_18_INDEX = 17;
    public static final int HOT_KEY_19_INDEX = 18;

    /**
     * Shared by every instance and built only once; it carries the same message number, 354, that
     * the no-argument constructor passes to MesgUtils.createMesg, and the two must stay equal.
     */
    protected static final Mesg SETTINGS_DEFINITION = new Mesg(
            "hot_key_settings", 354);

    static {
        // The fields are registered in index order 0 through 19, then checksum, then pad, and all
        // twenty hot key entries share the same numeric arguments and the HOT_KEY field type.
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_1", HOT_KEY_1_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_2", HOT_KEY_2_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_3", HOT_KEY_3_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_4", HOT_KEY_4_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_5", HOT_KEY_5_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_6", HOT_KEY_6_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_7", HOT_KEY_7_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_8", HOT_KEY_8_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_9", HOT_KEY_9_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_10", HOT_KEY_10_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_11", HOT_KEY_11_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_12", HOT_KEY_12_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_13", HOT_KEY_13_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_14", HOT_KEY_14_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_15", HOT_KEY_15_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_16", HOT_KEY_16_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_17", HOT_KEY_17_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_18", HOT_KEY_18_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_19", HOT_KEY_19_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        // hot_key_20 is the last slot and takes index 19, the highest hot key index.
        SETTINGS_DEFINITION.addField(new FieldDefinition("hot_key_20", HOT_KEY_20_INDEX, 0, 1.0,
                0.0, "",
                false, Profile.BaseType.HOT_KEY));
        // The checksum and pad entries differ from the slots in their third argument (2 and 13
        // against 0) and in their field types (CHECKSUM and BYTE against HOT_KEY).
        SETTINGS_DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM_INDEX, 2, 1.0, 0.0, "",
                false, Profile.BaseType.CHECKSUM));
        SETTINGS_DEFINITION.addField(new FieldDefinition("pad", PAD_INDEX, 13, 1.0, 0.0, "",
                false, Profile.BaseType.BYTE));
    }

    /**
     * Constructs an empty hot key settings message (message number 354).
     */
    public HotKeySettings() {
        // Starts from a fresh message for number 354, so every getter returns null until the
        // matching setter has been called.
        super(MessageFactory.createMesg(354));
    }

    public void setHotKey1(final HotKey hotKey1) {
        // The HotKey is unboxed through its value field, so a null argument throws
        // NullPointerException before anything is written. All hot key setters follow this shape
        // and differ only in the index.
        setFieldValue(HOT_KEY_1_INDEX, 0, Short.valueOf(hotKey1.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey10(final HotKey hotKey10) {
        // Hot key 10 maps to index 9; an off-by-one mistake here would silently overwrite a
        // neighbouring slot.
        setFieldValue(HOT_KEY_10_INDEX, 0, Short.valueOf(hotKey10.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey19(final HotKey hotKey19) {
        // Writes index 18. Passing the same HotKey to several setters is allowed, because nothing
        // here checks for duplicates across slots.
        setFieldValue(HOT_KEY_19_INDEX, 0, Short.valueOf(hotKey19.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public HotKey getHotKey1() {
        // A null Short means the field is absent from the message, and null is returned instead of
        // going through the lookup. Any present code is passed to HotKey.getByValue, and what
        // comes back for an unknown code depends on that method.
        final Short value = getFieldShortValue(HOT_KEY_1_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey10() {
        // Reads index 9, the slot written by setHotKey10.
        final Short value = getFieldShortValue(HOT_KEY_10_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public void setHotKey3(final HotKey hotKey3) {
        // Setting a slot again replaces element 0 of that field, so the last call wins.
        setFieldValue(HOT_KEY_3_INDEX, 0, Short.valueOf(hotKey3.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey4(final HotKey hotKey4) {
        setFieldValue(HOT_KEY_4_INDEX, 0, Short.valueOf(hotKey4.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey5(final HotKey hotKey5) {
        setFieldValue(HOT_KEY_5_INDEX, 0, Short.valueOf(hotKey5.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey6(final HotKey hotKey6) {
        setFieldValue(HOT_KEY_6_INDEX, 0, Short.valueOf(hotKey6.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey7(final HotKey hotKey7) {
        setFieldValue(HOT_KEY_7_INDEX, 0, Short.valueOf(hotKey7.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey8(final HotKey hotKey8) {
        setFieldValue(HOT_KEY_8_INDEX, 0, Short.valueOf(hotKey8.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey9(final HotKey hotKey9) {
        setFieldValue(HOT_KEY_9_INDEX, 0, Short.valueOf(hotKey9.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Constructs a hot key settings message based on decoded FIT message.
     *
     * @param mesg A message decoded from a FIT.
     */
    public HotKeySettings(final Mesg mesg) {
        // Accessors on a wrapped message read whatever fields it carries at these indices; nothing
        // in this constructor checks that the message is number 354.
        super(mesg);
    }

    public void setPad(final Byte pad) {
        // Unlike the hot key setters, nothing is unboxed here, so the Byte, null included, is
        // handed straight to setFieldValue.
        setFieldValue(PAD_INDEX, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(final Short checksum) {
        // The checksum is stored as given; nothing here computes or verifies it.
        setFieldValue(CHECKSUM_INDEX, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        // Returns the raw stored Short, with no enum mapping, or null if the field is absent.
        return getFieldShortValue(CHECKSUM_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public HotKey getHotKey11() {
        final Short value = getFieldShortValue(HOT_KEY_11_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey12() {
        final Short value = getFieldShortValue(HOT_KEY_12_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey13() {
        final Short value = getFieldShortValue(HOT_KEY_13_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey14() {
        final Short value = getFieldShortValue(HOT_KEY_14_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey15() {
        final Short value = getFieldShortValue(HOT_KEY_15_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey16() {
        final Short value = getFieldShortValue(HOT_KEY_16_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey17() {
        final Short value = getFieldShortValue(HOT_KEY_17_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public void setHotKey2(final HotKey hotKey2) {
        // Index 1; together with setHotKey1 this covers the first two slots.
        setFieldValue(HOT_KEY_2_INDEX, 0, Short.valueOf(hotKey2.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey20(final HotKey hotKey20) {
        // Index 19 is the top of the hot key range; higher indices belong only to pad and
        // checksum.
        setFieldValue(HOT_KEY_20_INDEX, 0, Short.valueOf(hotKey20.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public HotKey getHotKey5() {
        final Short value = getFieldShortValue(HOT_KEY_5_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey6() {
        final Short value = getFieldShortValue(HOT_KEY_6_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey7() {
        final Short value = getFieldShortValue(HOT_KEY_7_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey8() {
        final Short value = getFieldShortValue(HOT_KEY_8_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey9() {
        final Short value = getFieldShortValue(HOT_KEY_9_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public Byte getPad() {
        // Returns the raw Byte from index 251, or null if no pad field is set.
        return getFieldByteValue(PAD_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey11(final HotKey hotKey11) {
        setFieldValue(HOT_KEY_11_INDEX, 0, Short.valueOf(hotKey11.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey12(final HotKey hotKey12) {
        setFieldValue(HOT_KEY_12_INDEX, 0, Short.valueOf(hotKey12.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey13(final HotKey hotKey13) {
        setFieldValue(HOT_KEY_13_INDEX, 0, Short.valueOf(hotKey13.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey14(final HotKey hotKey14) {
        setFieldValue(HOT_KEY_14_INDEX, 0, Short.valueOf(hotKey14.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey15(final HotKey hotKey15) {
        setFieldValue(HOT_KEY_15_INDEX, 0, Short.valueOf(hotKey15.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey16(final HotKey hotKey16) {
        setFieldValue(HOT_KEY_16_INDEX, 0, Short.valueOf(hotKey16.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey17(final HotKey hotKey17) {
        setFieldValue(HOT_KEY_17_INDEX, 0, Short.valueOf(hotKey17.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHotKey18(final HotKey hotKey18) {
        setFieldValue(HOT_KEY_18_INDEX, 0, Short.valueOf(hotKey18.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public HotKey getHotKey18() {
        final Short value = getFieldShortValue(HOT_KEY_18_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey19() {
        final Short value = getFieldShortValue(HOT_KEY_19_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey2() {
        final Short value = getFieldShortValue(HOT_KEY_2_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey20() {
        // Reads index 19, the slot that setHotKey20 writes.
        final Short value = getFieldShortValue(HOT_KEY_20_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey3() {
        final Short value = getFieldShortValue(HOT_KEY_3_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }

    public HotKey getHotKey4() {
        final Short value = getFieldShortValue(HOT_KEY_4_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HotKey.getByValue(value);
    }
}
