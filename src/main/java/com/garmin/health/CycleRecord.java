/*
 * Typed view of a Mesg for message number 55 (cycle) that reads the timestamp (field 253)
 * as a DateTime.
 */
package com.garmin.health;

public class CycleRecord extends Mesg {

    public static final int MESG_NUM = 55;

    public static final int TIMESTAMP = 253;

    protected static final Mesg MESG_DEF = new Mesg("cycle", MESG_NUM);

    static {
        MESG_DEF.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
    }

    public CycleRecord(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }
}
