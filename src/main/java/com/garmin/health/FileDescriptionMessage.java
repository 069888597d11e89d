/*
 * Gives typed access to message number 138, which describes a file by manufacturer, directory,
 * name, flags and purpose. The static INFO table declares the fields in order and attaches a
 * subfield to purpose. Accessors read and write Mesg fields by number, and the purpose field also
 * has an enum-typed overload.
 */
package com.garmin.health;

public class FileDescriptionMessage extends Mesg {

    public static final int MESSAGE_INDEX = 254;

    public static final int MANUFACTURER = 0;

    public static final int DIRECTORY = 1;

    public static final int NAME = 2;

    public static final int FLAGS = 3;

    public static final int PURPOSE = 4;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg INFO;
    static {
        // The 138 here must match the number passed to createMesg in the no-argument constructor.
        INFO = new Mesg("file_description",138);
        INFO.addField(new FieldDefinition("message_index",254,132,1.0,0.0,"",false, Profile.BaseType.MESSAGE_INDEX));
        INFO.addField(new FieldDefinition("manufacturer",0,132,1.0,0.0,"",false, Profile.BaseType.MANUFACTURER));
        INFO.addField(new FieldDefinition("directory",1,7,1.0,0.0,"",false, Profile.BaseType.STRING));
        INFO.addField(new FieldDefinition("name",2,7,1.0,0.0,"",false, Profile.BaseType.STRING));
        INFO.addField(new FieldDefinition("flags",3,10,1.0,0.0,"",false, Profile.BaseType.FILE_FLAGS));
        INFO.addField(new FieldDefinition("purpose",4,2,1.0,0.0,"",false, Profile.BaseType.UINT8));
        // Index 5 is the sixth definition added, purpose, counting from message_index at 0.
        // Inserting or reordering an earlier addField call would attach this subfield to the wrong
        // field.
        INFO.fields.get(5).subFields.add(new MesgFilter("garmin_file_purpose",0,1.0,0.0,""));
        // All three entries use 0 as their first argument, each with a different value.
        INFO.fields.get(5).subFields.get(0).addEntry(0,1L);
        INFO.fields.get(5).subFields.get(0).addEntry(0,15L);
        INFO.fields.get(5).subFields.get(0).addEntry(0,13L);
        INFO.addField(new FieldDefinition("checksum",252,2,1.0,0.0,"",false, Profile.BaseType.CHECKSUM));
        INFO.addField(new FieldDefinition("pad",251,13,1.0,0.0,"",false, Profile.BaseType.BYTE));
    }

    public FileDescriptionMessage() {
        super(MessageFactory.createMesg(138));
    }

    public FileDescriptionMessage(Mesg v) {
        super(v);
    }

    public void setMessageIndex(Integer v) {
        setFieldValue(254, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setManufacturer(Integer v) {
        setFieldValue(0, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getDirectory() {
        return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This override replaces Mesg's getName, so calling getName on this type returns the stored
     * file name field rather than the message name.
     */
    @Override
    public String getName() {
        return getFieldStringValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setName(String v) {
        setFieldValue(2, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getFlags() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the enum's raw value with 0 as the last argument. getPurpose reads with the same 0,
     * while setPurpose(Short) and getPurposeValue use 65535, so keep each pair matched.
     */
    public void setPurpose(MessageTypeFilter v) {
        setFieldValue(4, 0, v.value, 0);
    }

    public void setChecksum(Short v) {
        setFieldValue(252, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDirectory(String v) {
        setFieldValue(1, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlags(Short v) {
        setFieldValue(3, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPurpose(Short v) {
        setFieldValue(4, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte v) {
        setFieldValue(251, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public MessageTypeFilter getPurpose() {
        // Returns null when purpose is unset, and otherwise maps the stored code through
        // MessageTypeFilter.fromValue.
        Short v =getFieldShortValue(4, 0, 0);
        if (v==null){
            return null;
        }
        return MessageTypeFilter.fromValue(v);
    }

    public Integer getManufacturer() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getPurposeValue() {
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
