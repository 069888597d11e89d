/*
 * Serves as a List of Streamable records that can also report whether it is initialized;
 * LoggedDataStream creates it and fills it through get.
 */
package com.garmin.health.customlog;

import java.util.List;

public interface LoggedDataBuffer<T extends Streamable> extends List<T> {
    T get(int i);

    boolean isInitialized();
}
