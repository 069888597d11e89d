/*
 * Where a failure ends up.
 */
package events;

public interface ErrorSink {
    void fail(Throwable e);
}
