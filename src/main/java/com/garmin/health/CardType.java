/*
 * Maps card types to short codes, with INVALID returned for any unknown code.
 */
package com.garmin.health;

public enum CardType {

    CREDIT_CARD((short) 0),
    TRANSIT_CARD((short) 1),
    INVALID((short) 255);

    public static CardType fromCode(Short value) {
        for(CardType ind : CardType.values()) {
            // Compares by unboxing the Short, so a null value throws NullPointerException. A code
            // of 7 matches nothing and returns INVALID.
            if(value == ind.getCode()) return ind;
        }

        return INVALID;
    }

    public static String nameOf(CardType type) {
        return type.name();
    }

    protected short code;

    CardType(short code) {
        this.code = code;
    }

    /**
     * Returns the {@code code} associated with {@link #CREDIT_CARD CREDIT_CARD},
     * {@link #TRANSIT_CARD TRANSIT_CARD}, or {@link #INVALID INVALID}
     * @return the code of this card type
     */
    public short getCode() {
        return code;
    }
}
