/*
 * Stand-in for the Spotify App Remote SDK: told the outcome of f_2.a, the connect call.
 */
package V3;

public interface a_2 {
    void a(f_2 remote);

    void onFailure(Throwable throwable);
}
