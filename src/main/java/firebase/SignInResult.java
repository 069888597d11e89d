/*
 * A completed sign-in: the signed-in user's id and email.
 */
package firebase;

public final class SignInResult {
    public final String uid;
    public final String email;

    public SignInResult(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }
}
