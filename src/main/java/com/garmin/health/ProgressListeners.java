/*
 * Progress listeners that the session factories hand out. ChannelProgressListener passes each
 * report on to the ChannelFactory that created it, with the channel and session it was made for.
 */
package com.garmin.health;

public final class ProgressListeners {

    private ProgressListeners() {
    }

    public static final class ChannelProgressListener implements SessionTransferProgressListener {
        private final ChannelFactory factory;
        private final long session;
        private final String channel;

        public ChannelProgressListener(ChannelFactory factory, long session, String channel) {
            this.factory = factory;
            this.session = session;
            this.channel = channel;
        }

        @Override
        public void onProgress(boolean isTransmitting, int bytes) {
            ChannelFactory.fire(this.factory, this.channel, this.session, isTransmitting, bytes);
        }
    }
}
