package com.garmin.health;

/**
 * Supplies a value of type T on demand through a no-argument get.
 */
public interface InstanceProvider<T> {
    T get();
}
