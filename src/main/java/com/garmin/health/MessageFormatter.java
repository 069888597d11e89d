/*
 * String building helpers for log and error messages: StringJoiner appends parts to a builder or
 * joins them into a new string, in the order given.
 */
package com.garmin.health;

public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static final class StringJoiner {

        private StringJoiner() {
        }

        /** Appends each part to the builder. */
        public static void appendAll(StringBuilder builder, String... parts) {
            for (String part : parts) {
                builder.append(part);
            }
        }

        /** Appends the value and the suffix to the builder and returns its whole text. */
        public static String concat(StringBuilder builder, Object value, String suffix) {
            return builder.append(value).append(suffix).toString();
        }

        /** Joins the two parts into one string. */
        public static String join(String first, String second) {
            return first + second;
        }
    }
}
