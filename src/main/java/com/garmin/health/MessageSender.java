/*
 * Sends a byte payload with AdHocOptions and an optional SyncSessionListener, returning a UUID
 * that cancel accepts; also exposes a name.
 */
package com.garmin.health;

import java.util.UUID;

public interface MessageSender {

    void cancel(UUID uuid);

    String getName();

    UUID send(byte[] data, AdHocOptions adHocOptions, SyncSessionListener syncSessionListener);

    public static final class SendDefaults {
        /**
         * Mask bit 4 drops the listener, e.g. mask 4 sends with null. A non-null handler always
         * throws UnsupportedOperationException.
         */
        public static UUID sendDefault(MessageSender messageSender, byte[] data, AdHocOptions adHocOptions, SyncSessionListener syncSessionListener, int mask, Object handler) {
            if (handler == null) {
                return messageSender.send(data, adHocOptions, (mask & 4) != 0 ? null : syncSessionListener);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
        }
    }
}
