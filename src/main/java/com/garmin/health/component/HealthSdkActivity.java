/*
 * Ties the Health SDK to the activity's started period: onStart initializes the SDK, after running
 * checkPermissions on a background executor, or restarts it if it is already up, and onStop stops
 * it. Each operation's ListenableFuture<Boolean> goes to a StateCallback. On the main thread,
 * success runs the matching dispatch method and then the ready-flag action, while failure goes to
 * notifyError with its LifecyclePhase. Registered HealthSdkStateListeners hear ready, released and
 * error events, and the ready flag lets late listeners learn that the SDK is already up. A
 * HealthSdkLifecycleReceiver listens for service death between onStart and onStop.
 */
package com.garmin.health.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garmin.health.AbstractGarminHealth;
import com.garmin.health.BroadcastUtil;
import com.garmin.health.ConcurrencyUtils;
import com.garmin.health.ConfigurationManager;
import com.garmin.health.GarminHealth;
import com.garmin.health.HealthSDKLogging;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * Abstract Activity that automatically manages the initialization of the Health SDK, and allows the
 * developer to receive callbacks on errors and success.
 */
public abstract class HealthSdkActivity extends FragmentActivity {

    /**
     * Relays the result of a Health SDK state operation, expected on the main thread.
     * */
    public static class StateCallback implements FutureCallback<Boolean> {

        /**
         * onSuccessAction fires the partner callbacks and readyAction then updates the ready flag;
         * both run only for a true result.
         */
        private final Runnable onSuccessAction, readyAction;
        private final BiConsumer<LifecyclePhase, Throwable> errorHandler;
        private final LifecyclePhase phase;

        private StateCallback(
                Runnable onSuccessAction,
                BiConsumer<LifecyclePhase, Throwable> errorHandler,
                LifecyclePhase phase,
                Runnable readyAction
        ) {
            this.onSuccessAction = onSuccessAction;
            this.errorHandler = errorHandler;
            this.phase = phase;
            this.readyAction = readyAction;
        }

        @Override
        public void onSuccess(Boolean result) {
            // Off the main thread the result is not passed on; instead the error handler is called
            // on the main thread with a RuntimeException, so these callbacks must be attached with
            // a main-thread executor.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper())
                        .post(this::notifyMainThreadFailure);
                return;
            }

            // A null result and a false result both become errors for this phase, as
            // NullPointerException and IllegalStateException respectively; only true counts as
            // success.
            if (result == null) {
                errorHandler.accept(
                        phase,
                        new NullPointerException(
                                "Result of Health SDK state operations should never be null."
                        )
                );
            } else if (result) {
                // The partner callbacks run before the flag changes, so if onSuccessAction throws,
                // readyAction is skipped and the flag keeps its old value.
                onSuccessAction.run();
                readyAction.run();
            } else {
                errorHandler.accept(
                        phase,
                        new IllegalStateException(
                                "Health SDK Operation returned false."
                        )
                );
            }
        }

        private void notifyMainThreadFailure() {
            errorHandler.accept(
                    phase,
                    new RuntimeException("Failed to send callbacks on MainThread")
            );
        }

        private void notifyFailure(Throwable exception) {
            errorHandler.accept(phase, exception);
        }

        @Override
        public void onFailure(Throwable t) {
            // A failure seen on the main thread goes straight to the handler; otherwise the
            // original error is attached as suppressed to a RuntimeException, which is posted to
            // the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                errorHandler.accept(phase, t);
            } else {

                RuntimeException failure = new RuntimeException(
                        "Failed to send callbacks on MainThread"
                );
                failure.addSuppressed(t);

                new Handler(Looper.getMainLooper()).post(() -> notifyFailure(failure));
            }
        }
    }

    /**
     * This tells notifyError which of the three partner error callbacks to call.
     */
    public enum LifecyclePhase {
        INITIALIZATION,
        RESTART,
        STOP
    }

    private static final String TAG = HealthSdkActivity.class.getSimpleName();

    /**
     * The set is copy-on-write, so dispatch loops iterate a snapshot and listeners may register or
     * unregister from inside a callback; a listener added twice is stored once.
     */
    private final CopyOnWriteArraySet<HealthSdkStateListener> stateListeners = new CopyOnWriteArraySet<>();
    /**
     * The flag is true between a successful init or restart and a successful stop;
     * registerSdkStateListener reads it to tell late listeners that the SDK is ready.
     */
    private final AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * This is null until onCreate, and until then register and unregister post nothing to the
     * listener.
     */
    private final AtomicReference<Handler> mainHandler = new AtomicReference<>();

    private final StateCallback restartCallback;
    private final StateCallback stopCallback;
    private final StateCallback initCallback;
    private final HealthSdkLifecycleReceiver lifecycleReceiver;

    {
        // Restart and init share dispatchStarted and notifyError and differ only in the phase
        // reported on error and the flag method run on success.
        restartCallback = new StateCallback(
                this::dispatchStarted,
                this::notifyError,
                LifecyclePhase.RESTART,
                this::markStarted
        );
        stopCallback = new StateCallback(
                this::dispatchStopped,
                this::notifyError,
                LifecyclePhase.STOP,
                this::markNotReady
        );
        initCallback = new StateCallback(
                this::dispatchStarted,
                this::notifyError,
                LifecyclePhase.INITIALIZATION,
                this::markReady
        );
        // Arguments are matched by position: the license string fills the receiver's
        // serviceNameSupplier slot, checkPermissions its shutdownCallable and reportSdkDeath its
        // stopCallable. initCallback and restartCallback fill its bindingDiedCallback and
        // processDiedCallback slots, and the two nulls leave the process-name and log slots empty.
        lifecycleReceiver = new HealthSdkLifecycleReceiver(
                this::mainExecutor,
                this::getApplicationContext,
                this::provideLicenseString,
                null,
                null,
                this::checkPermissions,
                this::reportSdkDeath,
                initCallback,
                restartCallback
        );
    }

    /**
     * These static bridges let other classes in the package, such as ActivityLifecycleRunnable,
     * reach the private lifecycle members.
     */
    public static void invokeDispatchStopped(HealthSdkActivity activity) {
        activity.dispatchStopped();
    }

    public static Context invokeContextOf(Context context) {
        return contextOf(context);
    }

    public static void invokeMarkReady(HealthSdkActivity activity) {
        activity.markReady();
    }

    public static void invokeAttachInitCallback(HealthSdkActivity activity, ListenableFuture initFuture) {
        activity.attachInitCallback(initFuture);
    }

    public static void invokeMarkStarted(HealthSdkActivity activity) {
        activity.markStarted();
    }

    public static void invokeDispatchStarted(HealthSdkActivity activity) {
        activity.dispatchStarted();
    }

    public static void invokeMarkNotReady(HealthSdkActivity activity) {
        activity.markNotReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainHandler.set(new Handler(Looper.getMainLooper()));
    }

    /**
     * Called before the Health SDK is initialized in {@link #onStart()}, and again after the
     * Health SDK service process died.
     *
     * @return Void (this allows use as a {@link java.util.concurrent.Callable})
     */
    public abstract Void checkPermissions();

    public abstract String provideLicenseString();

    public abstract String provideClientId();

    public abstract String provideClientSecret();

    /**
     * Error callback, called on the main thread, when initializing the Health SDK failed.
     *
     * @param error Error encountered while initializing the Health SDK. Registered state
     *              listeners are notified of it as well.
     */
    public abstract void onHealthSdkInitializationError(Throwable error);

    /**
     * Error callback, called on the main thread, when restarting the Health SDK failed.
     *
     * @param error Error encountered while restarting the Health SDK. Registered state
     *              listeners are notified of it as well.
     */
    public abstract void onHealthSdkStartError(Throwable error);

    /**
     * Life cycle callback. This is triggered once the Health SDK initialization or restart has
     * returned as successful, before registered listeners are told that the SDK is ready.
     */
    public abstract void onHealthSdkStart();

    /**
     * Error callback, called on the main thread, if the Health SDK could not be stopped.
     *
     * @param error Error encountered while stopping the Health SDK. Registered state
     *              listeners are notified of it as well.
     */
    public abstract void onHealthSdkStopError(Throwable error);

    /**
     * Life cycle callback. This is triggered once the Health SDK has stopped successfully, after
     * registered listeners are told that the SDK was released.
     */
    public abstract void onHealthSdkStop();

    /**
     * Called on the main thread when the Health SDK service process died, with the SDK, init and
     * sync logs that could be captured (null for each one that could not).
     */
    public void healthSdkDied(InputStream sdkLogStream, InputStream initLogStream, InputStream syncLogStream) {
        closeQuietly(sdkLogStream);
        closeQuietly(initLogStream);
        closeQuietly(syncLogStream);
    }

    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.w(TAG, "Failed to close log stream", e);
        }
    }

    /**
     * Sets ready to false once the Health SDK has stopped.
     * */
    private void markNotReady() {
        ready.set(false);
    }

    /**
     * Sets ready to true once the Health SDK has restarted.
     * */
    private void markStarted() {
        ready.set(true);
    }


    /**
     * Restarts the Health SDK if it is already initialized, otherwise checks permissions and
     * initializes it; then registers the lifecycle receiver.
     */
    @Override
    public void onStart() {

        // An SDK that is already initialized is only restarted, and the result reaches
        // restartCallback on the main thread.
        if (AbstractGarminHealth.isInitialized()) {
            Futures.addCallback(
                    /*future=*/AbstractGarminHealth.restart(this),
                    /*callback=*/restartCallback,
                    /*executor=*/mainExecutor()
            );
        } else {
            // checkPermissions runs on the cached executor, off the main thread, and
            // initialization is chained after it; if checkPermissions throws, initialize never
            // starts and the failure flows through the transformed future to
            // initCallback.onFailure.
            ListenableFuture<Void> checkPermissionsFuture = ConcurrencyUtils.getCachedExecutor().submit(this::checkPermissions);
            ListenableFuture restartFuture = Futures.transformAsync(checkPermissionsFuture, v -> initializeSdk(v), ConcurrencyUtils.getCachedExecutor());
            // The callback is attached from a background thread once the permission step finishes,
            // but addCallback still delivers the result through mainExecutor.
            checkPermissionsFuture.addListener(() -> attachInitCallback(restartFuture), ConcurrencyUtils.getCachedExecutor());
        }

        // This exposes this activity through ConfigurationManager until onStop replaces it with
        // null.
        setActivityContext(this);
        // The receiver is registered on every start and unregistered in onStop, so it only reacts
        // to service death while the activity is started.
        BroadcastUtil.registerReceiver(
                this,
                lifecycleReceiver,
                HealthSdkLifecycleReceiver.INTENT_FILTER,
                true
        );

        super.onStart();
    }

    private ListenableFuture initializeSdk(Void v) {
        return GarminHealth.initialize(this, provideLicenseString());
    }

    private void attachInitCallback(ListenableFuture initFuture) {
        Futures.addCallback(
                /*future=*/initFuture,
                /*callback=*/initCallback,
                /*executor=*/mainExecutor()
        );
    }

    /**
     * Sets ready to true once the Health SDK has been initialized.
     * */
    private void markReady() {
        ready.set(true);
    }

    /**
     * The activity's own error callback runs before any listener; if it throws, the error is
     * logged and rethrown and no listener is told.
     */
    private void notifyError(LifecyclePhase phase, Throwable exception) {
        try {
            switch (phase) {
                case INITIALIZATION:
                    onHealthSdkInitializationError(exception);
                    break;
                case RESTART:
                    onHealthSdkStartError(exception);
                    break;
                case STOP:
                    onHealthSdkStopError(exception);
                    break;
            }

            for (HealthSdkStateListener listener : this.stateListeners) {
                listener.onHealthSdkError(exception);
            }
        } catch (Throwable t) {
            Log.e(
                    TAG,
                    "Partner app threw exception while responding to Health SDK Ready callback.",
                    t
            );
            throw t;
        }
    }

    private static Context contextOf(Context context) {
        return context;
    }

    /**
     * The supplier captures the given context, so passing null makes it supply null from then on.
     */
    private void setActivityContext(Context context) {
        ConfigurationManager.setActivityContextSupplier(
                () -> contextOf(context)
        );
    }

    /**
     * The activity callback runs first and then each listener; an exception from any of them is
     * logged and rethrown, so the listeners after it miss the event.
     */
    private void dispatchStarted() {
        try {
            this.onHealthSdkStart();
            for (HealthSdkStateListener listener : this.stateListeners) {
                listener.onHealthSdkReady();
            }
        } catch (Throwable t) {
            Log.e(
                    TAG,
                    "Partner app threw exception while responding to Health SDK Ready callback.",
                    t
            );
            throw t;
        }
    }

    /**
     * This is the reverse order of dispatchStarted: listeners hear of the release before
     * onHealthSdkStop runs.
     */
    private void dispatchStopped() {
        try {
            for (HealthSdkStateListener listener : this.stateListeners) {
                listener.onHealthSdkReleased();
            }
            this.onHealthSdkStop();
        } catch (Throwable t) {
            Log.e(
                    TAG,
                    "Partner app threw exception while responding to Health SDK Ready callback.",
                    t
            );
            throw t;
        }
    }

    private Executor mainExecutor() {
        return ContextCompat.getMainExecutor(this);
    }

    /**
     * Collects whatever logs are available and reports the death of the Health SDK service.
     * */
    private Void reportSdkDeath() {

        // Each log source is tried separately, so one failing source becomes null without keeping
        // the others from being captured.
        InputStream stream1, stream2, stream3;

        try {
            stream1 = HealthSDKLogging.getSDKLogStream(getApplicationContext());
        } catch (Throwable t) {
            Log.w(TAG, "Failed to capture full logs after SDK died", t);
            stream1 = null;
        }

        try {
            stream2 = HealthSDKLogging.getInitLogStream(getApplicationContext());
        } catch (Throwable t) {
            Log.w(TAG, "Failed to capture init logs after SDK died", t);
            stream2 = null;
        }

        try {
            stream3 = HealthSDKLogging.getSyncLogStream(getApplicationContext());
        } catch (Throwable t) {
            Log.w(TAG, "Failed to capture sync logs after SDK died", t);
            stream3 = null;
        }

        healthSdkDied(stream1, stream2, stream3);
        // The null return only fits the Callable<Void> shape that the receiver's stopCallable slot
        // expects.
        return null ;
    }

    /**
     * Stops the Health SDK if it was initialized, and unregisters the lifecycle receiver.
     */
    @Override
    public void onStop() {
        // If the SDK is not initialized, nothing is stopped, stopCallback never runs and the ready
        // flag keeps its value.
        if (AbstractGarminHealth.isInitialized()) {

            Futures.addCallback(
                    /*future=*/AbstractGarminHealth.stop(this),
                    /*callback=*/stopCallback,
                    /*executor=*/mainExecutor()
            );
        }

        setActivityContext(null);
        // This pairs with the BroadcastUtil registration in onStart.
        unregisterReceiver(lifecycleReceiver);
        super.onStop();
    }

    /**
     * Method to register a listener to get updates about the Health SDK State. If the Health SDK
     * is already ready, the new listener is told so on the main thread.
     *
     * @param listener {@link HealthSdkStateListener} to register.
     * @return             True if the lister was added, false if the listener was already attached
     */
    public boolean registerSdkStateListener(HealthSdkStateListener listener) {
        // A listener newly added while the SDK is already ready gets onHealthSdkReady posted to
        // the main thread; re-adding an existing listener returns false and posts nothing.
        boolean result = this.stateListeners.add(listener);
        if (result && ready.get() && mainHandler.get() != null) {
            mainHandler.get().post(listener::onHealthSdkReady);
        }
        return result;
    }

    /**
     * Method to unregister a listener from receiving updates about the Health SDK State. The
     * listener is told on the main thread that the Health SDK was released.
     *
     * @param listener {@link HealthSdkStateListener} to unregister.
     * @return         True if the listener was registered and has been removed.
     */
    public boolean unregisterSdkStateListener(HealthSdkStateListener listener) {
        // onHealthSdkReleased is posted even for a listener that was never registered, and it runs
        // after the removal below.
        if (mainHandler.get() != null) {
            mainHandler.get().post(listener::onHealthSdkReleased);
        }
        return this.stateListeners.remove(listener);
    }
}
