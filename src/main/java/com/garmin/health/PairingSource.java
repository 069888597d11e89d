/*
 * Lists pairing sources, each with a label string; the label for NONE is empty.
 */
package com.garmin.health;

public enum PairingSource {
    @Deprecated GARMIN("Garmin"),
    @Deprecated ANDROID("Android"),
    AUTH("GCM_AUTH"),
    BONDING("ANDROID_BONDING"),
    NONE("");

    public String label;

    PairingSource(String lbl) {
        label = lbl;
    }

}
