/*
 * Creates per-session channel progress listeners and forwards the events passed to fire on to one
 * registered Listener.
 */
package com.garmin.health;

public class ChannelFactory implements SessionProgressListenerFactory {
    private Listener listener;

    /**
     * Requires a listener to be set, because notifyListener calls it without a null check.
     */
    public static void fire(ChannelFactory f, String channel, long id, boolean inbound, int state) {
        f.notifyListener(channel, id, inbound, state);
    }

    @Override
    public SessionTransferProgressListener create(String channel, long session) {
        // While no listener is registered, no progress listener is created and null is returned.
        if (listener == null) {
            return null;
        }
        return new ProgressListeners.ChannelProgressListener(this, session, channel);
    }

    private void notifyListener(String channel, long session, boolean inbound, int state) {
        listener.onEvent(channel, session, inbound, state);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    @FunctionalInterface
    public interface Listener {
        void onEvent(String channel, long session, boolean inbound, int state);
    }
}
