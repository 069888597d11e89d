/*
 * Gives typed access to message 400, which holds a confidence value plus checksum and pad fields.
 * Those fields are defined once in a static DEFINITION, and every setter and getter goes through
 * the inherited single-letter methods with the field number, 0 and SUBFIELD_INDEX_MAIN_FIELD.
 */
package com.garmin.health;

public class BbiConfidenceMessage extends Mesg {
    /**
     * These numbers must match those given to each FieldDefinition, since the accessors select
     * fields by them.
     */
    public static final int CONFIDENCE_FIELD = 0;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    //The definition of this message
    protected static final Mesg DEFINITION = 
        new Mesg("bbi_confidence", 400);

    //Static initialization block, populate the field definitions
    //for this message
    static {
        // The confidence field is UINT8, so its values from 0 to 255 are carried as Short, beyond
        // the signed range of Byte.
        DEFINITION.addField(new FieldDefinition("confidence", 0, 
                                             2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 
                                             1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 
                                             0.0, "", false, Profile.BaseType.BYTE));
         
    }

    public void setConfidence(Short value) {
        setFieldValue(CONFIDENCE_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setChecksum(Short value) {
        setFieldValue(CHECKSUM_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(PAD_FIELD, 0, value,
              SUBFIELD_INDEX_MAIN_FIELD);
    }


    public Short getConfidence() {
        return getFieldShortValue(CONFIDENCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Create from a generic Mesg.
     * @param msg the generic message to wrap.
     */
    public BbiConfidenceMessage (Mesg msg) {
        super(msg);
    }
    
    /**
     * Create Mesg of the type for BbiConfidence message.
     */
    public BbiConfidenceMessage () {
        // Passes 400, the same number given to DEFINITION, when no existing message is wrapped.
        super(MessageFactory.createMesg(400));
    }    
}
