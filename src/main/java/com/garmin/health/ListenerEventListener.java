/*
 * Has one abstract method, so a lambda or method reference can implement it.
 */
package com.garmin.health;

/**
 * A listener for {@link ListenerEvent} events.
 */
public interface ListenerEventListener {
    void onEvent(ListenerEvent event);
}
