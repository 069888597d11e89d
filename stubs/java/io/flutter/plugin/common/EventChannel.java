/*
 * Stand-in for Flutter's engine (not served by Maven Central): the sink through which native code
 * sends events to the front end.
 */
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);
    }
}
