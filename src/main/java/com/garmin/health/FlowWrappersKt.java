/*
 * Converts a TransportListener into a GfdiCustomLogger, and returns the listener unchanged when it
 * already is one.
 */
package com.garmin.health;

public final class FlowWrappersKt {
    public static final GfdiCustomLogger toWrapper(TransportListener $this$toWrapper) {
        // Null passes through as null. A SmartListener is wrapped in SafeGfdiCustomProtobufLogger, a
        // GfdiCustomLogger subtype. Any other listener is wrapped in a plain GfdiCustomLogger.
        if ($this$toWrapper == null) {
            return null;
        } else if ($this$toWrapper instanceof GfdiCustomLogger) {
            return ((GfdiCustomLogger) $this$toWrapper);
        } else if ($this$toWrapper instanceof SmartListener) {
            return new SafeGfdiCustomProtobufLogger(((SmartListener) $this$toWrapper),
                    kotlinx.coroutines.Dispatchers.getDefault());
        } else {
            return new GfdiCustomLogger($this$toWrapper,
                    kotlinx.coroutines.Dispatchers.getDefault());
        }
    }
}
