/*
 * Holder of the read-only list type that enum lookups are kept in.
 */
package com.garmin.health;

import java.util.AbstractList;

public interface Converter {

    /** A fixed list over an array, read only. */
    final class ImmutableList<T> extends AbstractList<T> {
        private final T[] items;

        ImmutableList(T[] items) {
            this.items = items.clone();
        }

        @Override
        public T get(int index) {
            return items[index];
        }

        @Override
        public int size() {
            return items.length;
        }
    }
}
