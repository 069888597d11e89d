/*
 * Groups integer code constants; the private constructor leaves INSTANCE as the only object of
 * this class.
 */
package com.garmin.health;

public final class ConstantCodes {

    public static final int CODE_3 = 3;
    public static final int CODE_29 = 29;
    public static final int CODE_48 = 48;
    public static final int CODE_71 = 71;

    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;


    public static final ConstantCodes INSTANCE = new ConstantCodes();

    private ConstantCodes() {
    }
}
