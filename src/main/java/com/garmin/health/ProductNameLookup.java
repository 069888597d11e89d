/*
 * Looks up product names by numeric ID, and IDs by name, in one shared static map. It returns an
 * empty string or DEFAULT_ID when nothing matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of a lookup from product ID to name.
 */
public class ProductNameLookup {
    public static final long DEFAULT_ID = Constants.INVALID_LONG;
    private static final Map<Long, String> NAMES = new HashMap<>();

    /**
     * Gets the name of the product corresponding to the specified product ID.
     * @param id ID of the product to get the name of
     * @return Name of the specified product as a string
     */
    public static String getName(final Long id) {
        if (ProductNameLookup.NAMES.containsKey(id)) {
            return ProductNameLookup.NAMES.get(id);
        }
        return "";
    }

    /**
     * Gets the ID corresponding to the specified product name.
     * @param name Name of the product to get the ID of
     * @return Product ID as a number
     */
    public static Long idOf(final String name) {
        // Linear scan over the map. If two IDs share a name, which one is returned depends on
        // HashMap iteration order, and a null name matches no entry.
        for (final Map.Entry<Long, String> entry : ProductNameLookup.NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return ProductNameLookup.DEFAULT_ID;
    }
}
