/*
 * Static helper that writes two String values into a raw HashMap in one call.
 */
package com.garmin.health;

import java.util.HashMap;

/**
 * Helper that puts two entries into a map at once.
 */
public final class MapPairWriter {

    /**
     * Puts both key/value pairs into the map.
     *
     * @param key the first key
     * @param map the destination map
     * @param val the value for the first key
     * @param key2 the second key
     * @param val2 the value for the second key
     */
    public static void putPair(int key, HashMap map, String val, int key2, String val2) {
        // Keys are boxed to Integer, and the puts run in order, so equal keys leave the second
        // value. For example, (1, m, "a", 1, "b") leaves 1 mapped to "b".
        map.put(key, val);
        map.put(key2, val2);
    }

    /** The same for maps keyed by Short: the keys are boxed to Short. */
    public static void putPair(short key, HashMap map, String val, short key2, String val2) {
        map.put(key, val);
        map.put(key2, val2);
    }
}
