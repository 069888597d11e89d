/*
 * Holds one fixed UUID, parsed once when the class loads and returned through a singleton.
 */
package com.garmin.health;

import java.util.UUID;

public final class ConstantUuid {
    public static final ConstantUuid INSTANCE = new ConstantUuid();

    private ConstantUuid() {
    }

    private static final UUID uuid = UUID.fromString("00000000-0000-A5A5-0000-00000000A5A5");

    public final UUID getValue() {
        return uuid;
    }
}
