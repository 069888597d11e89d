/*
 * Typed view of message 196 holding oauth_token and oauth_secret string fields, a queue_has_data
 * flag, checksum and pad; the static TEMPLATE declares each field's number, name and base type,
 * and the accessors read and write the wrapped message by those field numbers, always at index 0.
 */
package com.garmin.health;

public class GcQueueInfo extends Mesg {

    /**
     * Builds the message through Factory.createMesg with the same number as TEMPLATE; the Mesg
     * constructor instead wraps an already decoded message.
     */
    public GcQueueInfo() {
        super(MessageFactory.createMesg(196));
    }

    public static final int OAUTH_TOKEN_INDEX = (0);
    public static final int OAUTH_SECRET_INDEX = (1);
    public static final int QUEUE_HAS_DATA_INDEX = (2);
    public static final int CHECKSUM_INDEX = (252);
    public static final int PAD_INDEX = (251);
            
    protected static final Mesg TEMPLATE = new Mesg("gc_queue_info", 196);

    static {
        TEMPLATE.addField(new FieldDefinition("oauth_token", OAUTH_TOKEN_INDEX, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        TEMPLATE.addField(new FieldDefinition("oauth_secret", OAUTH_SECRET_INDEX, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        TEMPLATE.addField(new FieldDefinition("queue_has_data", QUEUE_HAS_DATA_INDEX, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        TEMPLATE.addField(new FieldDefinition("checksum", CHECKSUM_INDEX, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        TEMPLATE.addField(new FieldDefinition("pad", PAD_INDEX, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public GcQueueInfo(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set queue_has_data field
     */
    public void setQueueState(TriBool queue_has_data) {
        // Only the TriBool's code goes into the BOOL field; a null argument throws
        // NullPointerException when code is read.
        setFieldValue(2, 0, Short.valueOf(queue_has_data.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get oauth_secret field
     */
    public String getOauthSecret() {
        return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get oauth_token field
     */
    public String getOauthToken() {
        return getFieldStringValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set oauth_secret field
     */
    public void setOauthSecret(String oauth_secret)
    {
        setFieldValue(1, 0, oauth_secret, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set oauth_token field
     */
    public void setOauthToken(String oauth_token)
    {
        // Field number 0 matches OAUTH_TOKEN_INDEX; the literal numbers in every accessor must
        // stay equal to the INDEX constants and TEMPLATE entries.
        setFieldValue(0, 0, oauth_token, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get queue_has_data field
     */
    public TriBool getQueueState() {
        // An absent field gives null here, which is passed on as null instead of reaching
        // TriBool.fromValue.
        Short val = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if(val == null) {
            return null;
        }
        return TriBool.fromValue(val);
    }

}
