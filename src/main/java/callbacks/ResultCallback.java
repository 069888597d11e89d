/*
 * Told the result of a sign-in request.
 */
package callbacks;

public interface ResultCallback {
    void invoke(Object result);
}
