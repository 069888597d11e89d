package com.garmin.health;

/**
 * Supplies a value of type T on demand through a no-argument get.
 */
public interface ValueSupplier2<T> {
    T get();
}
