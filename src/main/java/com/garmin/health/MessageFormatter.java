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

        /** Joins the three parts into one string. */
        public static String join(String first, String second, String third) {
            return first + second + third;
        }

        /** A new builder holding the parts, in order, for more to be appended. */
        public static StringBuilder builderOf(String... parts) {
            StringBuilder builder = new StringBuilder();
            appendAll(builder, parts);
            return builder;
        }

        /** The number between the prefix and the suffix, as in "GattStatus(8)". */
        public static String wrapNumber(int value, String prefix, String suffix) {
            return prefix + value + suffix;
        }
    }
}
