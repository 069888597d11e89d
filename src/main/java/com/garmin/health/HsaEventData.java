/*
 * Typed view of a Mesg for message number 65535 (hsa_event_data) that reads the timestamp (field 253)
 * as a DateTime. 65535 is FIT's invalid message number: not decoded until a real number is known.
 */
package com.garmin.health;

public class HsaEventData extends Mesg {

    public static final int MESG_NUM = 65535;

    public static final int TIMESTAMP = 253;

    protected static final Mesg MESG_DEF = new Mesg("hsa_event_data", 65535);

    static {
        MESG_DEF.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
    }

    public HsaEventData(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }
}
