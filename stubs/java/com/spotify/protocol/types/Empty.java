/*
 * Stand-in for the Spotify App Remote SDK: the result of a call that carries no value.
 */
package com.spotify.protocol.types;

public final class Empty {
}
