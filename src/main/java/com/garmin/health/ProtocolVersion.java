/*
 * Maps protocol version codes carried as shorts to named constants: VB is 0, each Vn has code n +
 * 1, and 255 marks INVALID.
 */
package com.garmin.health;

public enum ProtocolVersion {
    VB((short)0),
    V0((short)1),
    V1((short)2),
    V2((short)3),
    V3((short)4),
    V4((short)5),
    V5((short)6),
    V6((short)7),
    V7((short)8),
    V8((short)9),
    V9((short)10),
    V10((short)11),
    V11((short)12),
    V12((short)13),
    V13((short)14),
    V14((short)15),
    V15((short)16),
    V16((short)17),
    V17((short)18),
    INVALID((short)255);

    protected short value;

    public static ProtocolVersion fromValue(Short value)
    {
        // Scans every constant in turn; a code with no match, such as 19, returns INVALID, and a
        // null argument fails when it is unboxed.
        for (ProtocolVersion v : values()) {
            if (value.shortValue() == v.value)
            {
                return v;
            }
        }   
        return INVALID;
    }
    
    public static String nameOf(ProtocolVersion elem) {
        return elem.name();
    }
    
    private ProtocolVersion(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }
}
