/*
 * Stand-in for Google Analytics for Firebase's measurement internals (not served by Maven Central):
 * a value handed to the measurement scripts under a name.
 */
package com.google.android.gms.internal.measurement;

public final class zzm {
    public final String name;
    public final Object value;

    public zzm(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
