/*
 * Told of an error.
 */
package events;

public interface ErrorListener {
    void onError(Throwable e);
}
