/*
 * Stand-in for Flutter's engine (not served by Maven Central): the result a method call from the
 * front end is answered on, with a value or an error.
 */
package io.flutter.plugin.common;

public final class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
