/*
 * Filters messages as MultiLinkRegistration's command predicate does and offers a static helper
 * that writes two String values under Short keys.
 */
package com.garmin.health;

import java.util.HashMap;

import com.google.common.base.Predicate;

/**
 * Predicate on messages, with a helper that puts two short-keyed entries into a map at once.
 */
public final class ShortKeyPredicate implements Predicate {

    public static void putShortPair(
            short key1, HashMap map, String val, short key2, String val2) {
        // Keys box to Short, so a later lookup with an int key boxes to Integer and will not find
        // them. Equal keys let the second put overwrite the first.
        map.put(key1, val);
        map.put(key2, val2);
    }

    @Override
    public boolean apply(Object t) {
        // MultiLinkRegistration keeps its command predicate private; like it, every reply passes.
        return true;
    }
}
