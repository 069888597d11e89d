/*
 * UUIDs of the GFDI message service that are not a GATT service of their own.
 * GFDI_MULTI_LINK_PLACEHOLDER_UUID stands in a client's set of GFDI service UUIDs for GFDI carried
 * over the multi-link service; it is the nil UUID, which no GATT service uses.
 */
package com.garmin.health;

import java.util.UUID;

public final class GfdiUuids {

    public static final UUID GFDI_MULTI_LINK_PLACEHOLDER_UUID = new UUID(0L, 0L);

    private GfdiUuids() {
    }
}
