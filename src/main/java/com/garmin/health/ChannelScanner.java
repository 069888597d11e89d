/*
 * Declares a scanner that is given a set of integer channels and can be started.
 */
package com.garmin.health;

import java.util.Set;

public interface ChannelScanner {
    void start();
    void setChannels(Set<Integer> channels);
}
