/*
 * Supplies a string through a continuation-taking fetch and can be reset.
 */
package com.garmin.health;

public interface AsyncStringSource {
    Object fetchString(kotlin.coroutines.Continuation<? super String> continuation);

    void reset();
}
