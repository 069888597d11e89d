/*
 * Lists the channel mode codes, spaced 16 apart from 0 to 80, and translates between a code and
 * its label in either direction. The static block fills labels when the class loads, two codes per
 * putShortPair call, so all six are present before getLabel or fromLabel can run.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ChannelMode {

    public static final short BIDIRECTIONAL_SLAVE = 0;
    public static final short BIDIRECTIONAL_MASTER = 16;
    public static final short SHARED_BIDIRECTIONAL_SLAVE = 32;
    public static final short SHARED_BIDIRECTIONAL_MASTER = 48;
    public static final short SLAVE_RECEIVE_ONLY = 64;
    public static final short MASTER_TRANSMIT_ONLY = 80;
    public static final short INVALID = Constants.INVALID_ENUM;

    private static final Map<Short, String> labels = new HashMap<>();

    public static String getLabel(final Short key) {
        if (labels.containsKey(key)) {
            return labels.get(key);
        }

        // Any code outside the six, such as 8, yields an empty string.
        return "";
    }

    public static Short fromLabel(final String label) {
        for (Map.Entry<Short, String> entry : labels.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }

        // Matching uses String.equals, so it is case-sensitive, and no match gives INVALID.
        return INVALID;
    }

    static {
        ShortKeyPredicate.putShortPair(BIDIRECTIONAL_SLAVE, (HashMap) labels, "BIDIRECTIONAL_SLAVE", BIDIRECTIONAL_MASTER, "BIDIRECTIONAL_MASTER");
        ShortKeyPredicate.putShortPair(SHARED_BIDIRECTIONAL_SLAVE, (HashMap) labels, "SHARED_BIDIRECTIONAL_SLAVE", SHARED_BIDIRECTIONAL_MASTER, "SHARED_BIDIRECTIONAL_MASTER");
        ShortKeyPredicate.putShortPair(SLAVE_RECEIVE_ONLY, (HashMap) labels, "SLAVE_RECEIVE_ONLY", MASTER_TRANSMIT_ONLY, "MASTER_TRANSMIT_ONLY");
    }
}
