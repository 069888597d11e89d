/*
 * Typed view of the message that MessageRouter files under number 20 (the FIT "record" message);
 * its callers read only the timestamp, field 253 as in the public FIT format.
 */
package com.garmin.health;

public class DecodedRecordMesg extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("record", 20);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
    }

    public DecodedRecordMesg(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }
}
