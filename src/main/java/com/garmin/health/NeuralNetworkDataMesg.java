/*
 * Typed wrapper for message number 274, neural_network_data, whose network_data field holds a
 * sequence of bytes, alongside a checksum and a pad. The constructors build from
 * MessageFactory.createMesg(274) or wrap an existing Mesg. network_data can be read as a whole
 * array, counted, or read and written one element at a time by index. Every accessor passes SUBFIELD_INDEX_MAIN_FIELD,
 * so it works on the field itself rather than a subfield.
 */
package com.garmin.health;

public class NeuralNetworkDataMesg extends Mesg {

    public static final int NETWORK_DATA = 0;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg mesg = new Mesg("neural_network_data", 274);

    static {
        // Field number 0 is registered with the same base type as pad, BYTE, but it is used as an
        // array.
        mesg.addField(new FieldDefinition("network_data", 0, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
        mesg.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

    }

    public NeuralNetworkDataMesg() {
        super(MessageFactory.createMesg(274));
    }

    public NeuralNetworkDataMesg(Mesg mesg) {
        super(mesg);
    }


    ///<summary>
    /// Returns checksum field
    ///</summary>
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set checksum field
    /// <param name="checksum"/>
    ///</summary>
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns network_data field
    ///</summary>
    public Byte[] getNetworkData() {
        // Returns all stored elements as boxed Bytes; getNetworkDataCount gives the same length
        // without building the array.
        return getFieldByteValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Returns the number of network_data values
    ///</summary>
    public int getNetworkDataCount() {
        // Use this count as the exclusive upper bound for the indexed accessors below.
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Returns network_data field
    ///</summary>
    /// <param name="index"/>
    public Byte getNetworkData(int index) {
        // Valid indices run from 0 to getNetworkDataCount() - 1.
        return getFieldByteValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set network_data field
    ///<param name="networkData"/>
    /// <param name="index"/>
    ///</summary>
    public void setNetworkData(int index, Byte networkData) {
        // Writes a single element at index, so a whole buffer is filled one position at a time.
        setFieldValue(0, index, networkData, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns pad field
    ///</summary>
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set pad field
    /// <param name="pad"/>
    ///</summary>
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }


}
