/*
 * Callback contract whose single method receives any number of arguments of one type.
 */
package com.garmin.health;

/**
 * A consumer that takes any number of arguments as a vararg.
 *
 * @param <T> - The type of data that the vararg accepts.
 */
public interface VarargConsumer<T> {
    void accept(T... data);
}
