/*
 * The sign-in methods known for an email address.
 */
package firebase;

import java.util.List;

public final class MethodsResult {
    private final List<String> methods;

    public MethodsResult(List<String> methods) {
        this.methods = methods;
    }

    public List<String> signInMethods() {
        return methods;
    }
}
