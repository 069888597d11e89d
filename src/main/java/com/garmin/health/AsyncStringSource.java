/*
 * Supplies a string through a continuation-taking fetch and can be reset.
 */
package com.garmin.health;

public interface AsyncStringSource {
    Object fetchString(b5.d_2<? super String> continuation);

    void reset();
}
