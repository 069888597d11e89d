/*
 * Stand-in for the Spotify App Remote SDK: the pending result of a call to the Spotify app. f(...)
 * and e(...) set the result and error callbacks; each is told once the call has its outcome, at
 * once when it already has.
 */
package Z3;

public final class b_2<T> {
    public interface a_2<T> {
        void onResult(T item);
    }

    private boolean done;
    private T result;
    private Throwable error;
    private a_2<T> resultCallback;
    private e_2 errorCallback;

    public synchronized void f(a_2<T> callback) {
        resultCallback = callback;
        deliver();
    }

    public synchronized void e(e_2 callback) {
        errorCallback = callback;
        deliver();
    }

    public synchronized void complete(T value) {
        done = true;
        result = value;
        deliver();
    }

    public synchronized void fail(Throwable throwable) {
        done = true;
        error = throwable;
        deliver();
    }

    private void deliver() {
        if (!done) return;
        if (error == null && resultCallback != null) {
            resultCallback.onResult(result);
            resultCallback = null;
        } else if (error != null && errorCallback != null) {
            errorCallback.onError(error);
            errorCallback = null;
        }
    }
}
