package com.garmin.health;

import java.util.List;

/**
 * Interface for interpolating between data
 *
 */
public interface Interpolator<T> {
    /**
     * Interpolates between the data items in a list.
     *
     * @return interpolated data based on the input
     * @throws Exception exception during interpolation
     */
    List<T> interpolateList(List<? extends T> inList, int outHz, double ratio) throws Exception;
}
