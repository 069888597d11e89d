/*
 * Stand-in for AndroidX Credentials' Play services bridge (Google sign-in). Maven Central serves
 * its AAR, but there the receiver and the failure report that the sign-in callbacks call are
 * private; this is the hidden activity that reports the outcome of a credential request on the
 * result receiver (i) it was started with.
 */
package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class HiddenActivity extends Activity {
    public static final int k = 1;
    public ResultReceiver i;

    /** Reports a failure of the given type on the receiver and finishes. */
    public void a(ResultReceiver receiver, String errorType, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FAILURE_RESPONSE", true);
        bundle.putString("EXCEPTION_TYPE", errorType);
        bundle.putString("EXCEPTION_MESSAGE", errorMessage);
        receiver.send(Integer.MAX_VALUE, bundle);
        finish();
    }
}
