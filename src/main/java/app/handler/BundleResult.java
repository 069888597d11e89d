/*
 * The bundle that CallableTask kind 1 fetched.
 */
package app.handler;

import android.os.Bundle;

public final class BundleResult {
    public final Bundle bundle;

    public BundleResult(Bundle bundle) {
        this.bundle = bundle;
    }
}
