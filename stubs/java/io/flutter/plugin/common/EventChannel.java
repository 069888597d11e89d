/*
 * Stand-in for Flutter's engine (not served by Maven Central): the sink through which native code
 * sends events to the front end, and the handler told when the front end starts and stops listening.
 */
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }
}
