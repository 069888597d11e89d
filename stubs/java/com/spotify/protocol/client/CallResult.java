/*
 * Stand-in for the Spotify App Remote SDK: the pending result of a call to the Spotify app.
 * setResultCallback(...) and setErrorCallback(...) set the result and error callbacks; each is
 * told once the call has its outcome, at once when it already has.
 */
package com.spotify.protocol.client;

public final class CallResult<T> {
    public interface ResultCallback<T> {
        void onResult(T item);
    }

    private boolean done;
    private T result;
    private Throwable error;
    private ResultCallback<T> resultCallback;
    private ErrorCallback errorCallback;

    public synchronized void setResultCallback(ResultCallback<T> callback) {
        resultCallback = callback;
        deliver();
    }

    public synchronized void setErrorCallback(ErrorCallback callback) {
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
