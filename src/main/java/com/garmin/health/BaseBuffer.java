/*
 * Value of one ANCS attribute in a request or response: the maximum length the device asked for
 * (with the count and flag bytes some attributes carry) and the value bytes set for the answer.
 * getValue(true) cuts the value to the maximum length; attributes whose value is a list (actions)
 * are read with getValue(false), uncut.
 */
package com.garmin.health;

import java.util.Arrays;

public class BaseBuffer {
    public final int maxLength;
    public final int maxCount;
    public final int flags;
    /** How each entry of a list value is written (AttributeFormatter.format); 0 is the plain form. */
    public final int formatOptions;
    private byte[] value;

    public BaseBuffer(int maxLength, int maxCount, int flags, int formatOptions, byte[] value) {
        this.maxLength = maxLength;
        this.maxCount = maxCount;
        this.flags = flags;
        this.formatOptions = formatOptions;
        this.value = value;
    }

    public BaseBuffer(int maxLength, int maxCount, int flags, byte[] value) {
        this(maxLength, maxCount, flags, 0, value);
    }

    public BaseBuffer(int maxLength, byte[] value) {
        this(maxLength, 0, 0, value);
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public byte[] getValue(boolean limitToMaxLength) {
        byte[] bytes = value != null ? value : new byte[0];
        if (limitToMaxLength && maxLength > 0 && bytes.length > maxLength) {
            return Arrays.copyOf(bytes, maxLength);
        }
        return bytes;
    }

    public int getValueLength(boolean limitToMaxLength) {
        return getValue(limitToMaxLength).length;
    }

    public byte[] toBytes() {
        return getValue(false);
    }

    public int getLength() {
        return toBytes().length;
    }
}
