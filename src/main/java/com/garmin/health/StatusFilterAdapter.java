/*
 * Serves both as a message filter that delegates to MultiLinkRegistration.matchesResponse and as a
 * flag listener that relays each change to ConnectionStackInitializer.forwardMessage.
 */
package com.garmin.health;

import com.google.common.base.Predicate;

/**
 * Predicate on messages that also forwards string flag changes.
 */
public final class StatusFilterAdapter implements Predicate<Object>, StringFlagListener {
    @Override
    public boolean apply(Object t) {
        // Any object other than a BaseMessage throws ClassCastException instead of returning
        // false.
        return MultiLinkRegistration.matchesResponse((BaseMessage) t);
    }

    @Override
    public void onSettingChanged(String flagId, boolean enabled) {
        ConnectionStackInitializer.forwardMessage(flagId, enabled);
    }
}
