/*
 * Builds a debug label from a prefix, an id and the object's hash code in hex, optionally followed
 * by a bracketed tag and value; the shorter overloads pass a null tag or -1 to mark either one as
 * absent. With tag "A" and value 3 the suffix is " [A/3]", and with only one of them it is " [A]"
 * or " [3]".
 */
package com.garmin.health;

import android.text.TextUtils;

public class ObjectDescriptions {
    private static final String DEFAULT_TAG = null;
    private static final long NO_VALUE = -1;

    public static String describe(String prefix, String id, Object object) {
        return describe(prefix, id, object, DEFAULT_TAG, NO_VALUE);
    }

    public static String describe(String prefix, String id, Object object, String tag) {
        return describe(prefix, id, object, tag, NO_VALUE);
    }

    public static String describe(String prefix, String id, Object object, long value) {
        return describe(prefix, id, object, DEFAULT_TAG, value);
    }

    public static String describe(String prefix, String id, Object object, String tag, long value) {
        // A negative hash code prints as 16 hex digits, because the int is sign-extended to a long
        // first.
        StringBuilder buffer = Compat.BooleanHashing.concat(prefix, id, "@")
                .append(Long.toHexString(object.hashCode()));

        // A value of 0 or more is shown; -1 and below count as absent.
        if (!TextUtils.isEmpty(tag) || value > NO_VALUE) {
            String separator = (!TextUtils.isEmpty(tag) && value > NO_VALUE) ? "/" : "";
            buffer.append(" [");
            if (!TextUtils.isEmpty(tag))
                buffer.append(tag);
            buffer.append(separator);
            if (value > NO_VALUE)
                buffer.append(value);
            buffer.append("]");
        }

        return buffer.toString();
    }
}
