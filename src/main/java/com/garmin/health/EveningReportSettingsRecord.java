/*
 * Typed wrapper over message 436, named evening_report_settings, holding an enabled flag, a list
 * of report cards and an alert time. The static schema declares the layout, and the accessors read
 * and write the wrapped Mesg by field number. Cards is the only field accessed at indices other
 * than 0. setCards writes at an index the caller chooses, getCard reads one entry, getCards
 * converts every stored entry and getCardCount reports how many are stored.
 */
package com.garmin.health;

public class EveningReportSettingsRecord extends Mesg {

    public static final int ENABLED = 0;

    public static final int CARDS = 1;

    public static final int ALERT_TIME = 2;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg schema = new Mesg("evening_report_settings", 436);

    // Field layout of the evening_report_settings message
    static {
        schema.addField(new FieldDefinition("enabled", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        schema.addField(new FieldDefinition("cards", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.EVENING_REPORT_CARD_TYPE));
        // The alert time is exposed as an Integer with no unit conversion.
        schema.addField(new FieldDefinition("alert_time", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        schema.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        schema.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }


    public EveningReportSettingsRecord() {
        super(MessageFactory.createMesg(436));
    }

    /**
     * Stores the TriBool value. A null argument throws NullPointerException.
     */
    public void setEnabled(TriBool enabled) {
        setFieldValue(0, 0, enabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }


    public EveningReportSettingsRecord(Mesg msg) {
        super(msg);
    }


    /**
     * Writes the card's code at the given index; for example, setCards(2, card) targets the third
     * entry. A null card throws NullPointerException.
     */
    public void setCards(int index, WidgetType card) {
        setFieldValue(1, index, card.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAlertTime(Integer alert_time) {
        setFieldValue(2, 0, alert_time, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAlertTime() {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public WidgetType[] getCards() {
        // Every raw code goes through WidgetType.fromCode, the same conversion getCard applies to
        // a single index.
        Short[] raw = getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
        WidgetType[] ret = new WidgetType[raw.length];
        for (int i = 0; i < raw.length; i++) {
            ret[i] = WidgetType.fromCode(raw[i]);
        }
        return ret;
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getEnabled() {
        // A missing field gives null. Otherwise TriBool.fromValue maps the stored code.
        Short enabled = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (enabled == null) {
            return null;
        }
        return TriBool.fromValue(enabled);
    }

    public int getCardCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public WidgetType getCard(int index) {
        // Returns null when nothing is stored at the index. Otherwise it converts the code with
        // WidgetType.fromCode.
        Short card = getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
        if (card == null) {
            return null;
        }
        return WidgetType.fromCode(card);
    }
}
