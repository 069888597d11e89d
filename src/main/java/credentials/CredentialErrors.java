/*
 * Status codes of a failed credential request after which the request may be tried again.
 */
package credentials;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.Set;

public final class CredentialErrors {
    public static final Set<Integer> retryableCodes = Set.of(
            CommonStatusCodes.NETWORK_ERROR, CommonStatusCodes.INTERRUPTED, CommonStatusCodes.TIMEOUT, CommonStatusCodes.INTERNAL_ERROR);

    private CredentialErrors() {
    }
}
