/*
 * Maps short image type codes to enum constants and back.
 */
package com.garmin.health;

public enum ProfilePictureType {

    STANDARD_ICON((short) 0), CUSTOM_IMAGE((short) 1), INVALID((short) 255);

    /**
     * Scans values() in order; an unmatched code such as 7 yields INVALID, and a null code throws
     * NullPointerException when it is unboxed.
     */
    public static ProfilePictureType fromCode(Short code) {
        for (ProfilePictureType item : values()) {
            if (code.shortValue() == item.code) {
                return item;
            }
        }
        return INVALID;
    }

    public static String toName(ProfilePictureType imageType) {
        return imageType.name();
    }

    protected short code;

    ProfilePictureType(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }

}
