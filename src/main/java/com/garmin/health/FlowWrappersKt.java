/*
 * Converts a TransportListener into a GfdiCustomLogger, and returns the listener unchanged when it
 * already is one.
 */
package com.garmin.health;

public final class FlowWrappersKt {
    public static final GfdiCustomLogger toWrapper(TransportListener $this$toWrapper) {
        // Null passes through as null. A SmartListener is wrapped in SafeGfdiProtobufLogger, a
        // GfdiCustomLogger subtype. Any other listener is wrapped in a plain GfdiCustomLogger.
        if ($this$toWrapper == null) {
            return null;
        } else if ($this$toWrapper instanceof GfdiCustomLogger) {
            return ((GfdiCustomLogger) $this$toWrapper);
        } else if ($this$toWrapper instanceof SmartListener) {
            return new SafeGfdiProtobufLogger(((SmartListener) $this$toWrapper),
                    null,
                    2, null);
        } else {
            return new GfdiCustomLogger($this$toWrapper,
                    null,
                    2, null
            );
        }
    }
}
