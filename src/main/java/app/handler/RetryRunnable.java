/*
 * Tries the pending trigger registrations again after a delay, on the main thread.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class RetryRunnable implements Runnable {
    private final MeasurementService service;
    private final AppConfig config;
    private final int kind;
    /**
     * Bound to the main looper, so run executes on the main thread whichever thread calls
     * schedule.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RetryRunnable(MeasurementService service, AppConfig config, int kind) {
        this.service = service;
        this.config = config;
        this.kind = kind;
    }

    public void schedule(long delayMillis) {
        // Removing first keeps at most one retry queued on this handler: a second schedule
        // replaces the earlier delay instead of adding a run.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        service.startRegistration();
    }
}
