/*
 * Typed view of a generic Mesg for message number 373. The static block registers its four fields
 * once on MESG_DEF, and each accessor reads or writes one field by its number through the
 * inherited Mesg helpers. Enum values cross that boundary as short codes: setters store
 * value.value, and getters map codes back with fromValue.
 */
package com.garmin.health;

public class MorningReportSettingsMessage extends Mesg {

    public static final int ENABLED = 0;

    public static final int CARDS = 1;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * Shared definition built once at class load; the field numbers given to addField are the same
     * ones the public constants above and the accessors below use.
     */
    protected static final Mesg MESG_DEF = new Mesg("morning_report_settings", 373);

    static {
        MESG_DEF.addField(new FieldDefinition("enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BOOL));
        MESG_DEF.addField(new FieldDefinition("cards", 1, 0, 1.0D, 0.0D, "", false, Profile.BaseType.MORNING_REPORT_CARD_TYPE));
        MESG_DEF.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        MESG_DEF.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }

    public MorningReportSettingsMessage() {
        // Starts from the state MessageFactory builds for number 373; the other constructor wraps
        // a Mesg decoded elsewhere.
        super(MessageFactory.createMesg(373));
    }

    public MorningReportSettingsMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set enabled.
     */
    public void setEnabled(TriBool value) {
        // Always writes index 0, so enabled holds a single value; a null TriBool throws
        // NullPointerException when its value is read.
        setFieldValue(0, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set cards.
     */
    public void setCard(int index, MorningReportCard value) {
        // Unlike enabled, cards is indexed, so each call sets one slot of an array field;
        // getCardCount reads the count of the same field back.
        setFieldValue(1, index, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum.
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get cards.
     */
    public MorningReportCard[] getCards() {
        // Builds one MorningReportCard per stored short code, keeping index order, so the result
        // lines up with getCard(i).
        Short[] shortArray1 = getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
        MorningReportCard[] cardArray = new MorningReportCard[shortArray1.length];
        for (int i = 0; i < shortArray1.length; ++i) {
            cardArray[i] = MorningReportCard.fromValue(shortArray1[i]);
        }
        return cardArray;
    }

    /**
     * Get checksum.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get enabled.
     */
    public TriBool getEnabled() {
        Short shortValue = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An absent field is passed on as null rather than turned into a TriBool.
        if (shortValue == null) {
            return null;
        }
        return TriBool.fromValue(shortValue);
    }

    /**
     * Get array length for field cards.
     */
    public int getCardCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get cards.
     */
    public MorningReportCard getCard(int index) {
        Short shortValue = getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
        // An index with no stored value gives null instead of an enum.
        if (shortValue == null) {
            return null;
        }
        return MorningReportCard.fromValue(shortValue);
    }

}
