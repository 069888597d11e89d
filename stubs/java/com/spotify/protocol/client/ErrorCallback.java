/*
 * Stand-in for the Spotify App Remote SDK: told the error of a call.
 */
package com.spotify.protocol.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
