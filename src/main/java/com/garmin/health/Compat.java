/*
 * String helpers for the object descriptions: BooleanHashing.concat starts a builder holding the
 * given parts in order.
 */
package com.garmin.health;

public final class Compat {

    private Compat() {
    }

    public static final class BooleanHashing {

        private BooleanHashing() {
        }

        public static StringBuilder concat(String first, String second, String third) {
            return new StringBuilder().append(first).append(second).append(third);
        }
    }
}
