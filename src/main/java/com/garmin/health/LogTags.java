/*
 * Builds log tags from a type description, an optional instance hash and an optional extra tag,
 * and holds the shared UUID and tag constants that go into them.
 */
package com.garmin.health;

import java.util.UUID;

public final class LogTags {
    public static final UUID SERVICE_UUID = UUID.fromString("");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("");

    public static final String TAG_PREFIX = "";
    public static final String TAG_SEPARATOR = "";

    public static final String TAG_SUFFIX = "";

    public static String buildLogTag(String typeDescription, Object instance, String extraTag) {
        StringBuilder logTagBuilder = new StringBuilder(TAG_PREFIX);
        logTagBuilder.append(typeDescription);
        // A null instance adds nothing; otherwise the separator and its hashCode in hex are added,
        // which tells instances of one type apart.
        if (instance != null) {
            logTagBuilder.append(TAG_SEPARATOR);
            logTagBuilder.append(Long.toHexString(instance.hashCode()));
        }
        // A null or empty extra tag adds nothing, so no trailing separator or suffix is added.
        if (null != extraTag && !extraTag.isEmpty()) {
            MessageFormatter.StringJoiner.appendAll(logTagBuilder, TAG_SEPARATOR, extraTag, TAG_SUFFIX);
        }
        return logTagBuilder.toString();
    }
}
