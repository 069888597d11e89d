/*
 * Maps short image type codes to enum constants and back.
 */
package com.garmin.health;

public enum ImageType2 {

    STANDARD_ICON((short) 0), CUSTOM_IMAGE((short) 1), INVALID((short) 255);

    /**
     * Scans values() in order; an unmatched code such as 7 yields INVALID, and a null code throws
     * NullPointerException when it is unboxed.
     */
    public static ImageType2 fromCode(Short code) {
        for (ImageType2 item : values()) {
            if (code.shortValue() == item.code) {
                return item;
            }
        }
        return INVALID;
    }

    public static String toName(ImageType2 imageType) {
        return imageType.name();
    }

    protected short code;

    ImageType2(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }

}
