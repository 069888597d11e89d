/*
 * Stand-in for the Spotify App Remote SDK: told the error of a call.
 */
package Z3;

public interface e_2 {
    void onError(Throwable error);
}
