/*
 * Reads the analytics client's current session id.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class SessionIdCallable implements Callable<Long> {
    private final FirebaseAnalytics analytics;
    private final int kind;

    public SessionIdCallable(FirebaseAnalytics analytics, int kind) {
        this.analytics = analytics;
        this.kind = kind;
    }

    @Override
    public Long call() {
        // Read at call time rather than in the constructor, so each call returns the session id
        // the client holds at that moment.
        return analytics.a.sessionId;
    }
}
