/*
 * The memo_glob FIT message (145): one segment of a string too long for a field, tied to a field
 * of a parent message. MemoGlobEncoder fills it; numbers and types are those of the public FIT
 * format.
 */
package com.garmin.health;

public class MemoGlobMesg extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("memo_glob", 145);
        PROFILE.addField(new FieldDefinition("part_index", 250, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("mesg_num", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("parent_index", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        PROFILE.addField(new FieldDefinition("field_num", 3, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("data", 4, 10, 1.0, 0.0, "", false, Profile.BaseType.UINT8Z));
    }

    public MemoGlobMesg() {
        super(MessageFactory.createMesg(145));
    }

    public void setPartIndex(Long partIndex) {
        setFieldValue(250, 0, partIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMesgNum(Integer mesgNum) {
        setFieldValue(1, 0, mesgNum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setParentIndex(Integer parentIndex) {
        setFieldValue(2, 0, parentIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFieldNum(Short fieldNum) {
        setFieldValue(3, 0, fieldNum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setData(int index, Short value) {
        setFieldValue(4, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
