/*
 * Serves several unrelated roles over two untyped fields, target and helper, whose meaning depends
 * on the constructor used and the method then called. As a future callback for a
 * MeasurementService, it stores a registered trigger on success, or requeues it and schedules a
 * backoff retry on failure. As a task failure listener, it fails a TaskCompletionSource and starts
 * app initialization. Given a marker name and a store, it creates a marker file. Around an
 * EditText, it wraps key listeners and input connections for emoji support and toggles emoji span
 * processing. Each method casts the fields to its own role's types, so calling a method from
 * another role throws ClassCastException.
 */
package app.handler;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;

public final class EmojiEditTextHelper implements com.google.common.util.concurrent.FutureCallback, OnFailureListener
{
    public final Object target;
    public final Object helper;

    /**
     * Generic constructor: onFailure(Exception) needs a TaskCompletionSource and a Context, and
     * createMarkerFile needs a String name and a CrashMarkerStore.
     */
    public EmojiEditTextHelper(Object target, Object helper) {
        this.target = target;
        this.helper = helper;
    }

    @Override
    public void onFailure(Exception exception) {
        ((TaskCompletionSource)this.target).setException(exception);
        // The task is failed first, then initialization runs with helper as the Context.
        startup.AppInitializer.initialize((Context)this.helper);
    }

    /**
     * Trigger role: onSuccess and onFailure(Throwable) read the service from helper and the record
     * from target.
     */
    public EmojiEditTextHelper(MeasurementService service, TriggerRecord record) {
        super();
        this.target = record;
        this.helper = service;
    }

    /**
     * Emoji role: target is the EditText, and helper is a new EmojiInputHelper over it that the
     * listener, connection and enable methods read.
     */
    public EmojiEditTextHelper(EditText editText) {
        super();
        this.target = editText;
        this.helper = new emoji.EmojiInputHelper(editText);
    }

    @Override
    public void onFailure(Throwable throwable) {
        MeasurementService service = (MeasurementService)helper;
        service.assertInitialized();
        // triggerPending is cleared on every failure path, whether or not a retry is scheduled.
        service.triggerPending = false;
        AppConfig config = (AppConfig)service.config;
        // With TRIGGER_ASYNC off, the failure is final: registration is finished and an error is
        // logged, with no retry.
        if (!config.flags.isEnabled(null, FeatureFlags.TRIGGER_ASYNC)) {
            service.finishRegistration();
            service.logger().error.log("registerTriggerAsync failed with throwable", throwable);
        } else {
            // With it on, the record goes back on the pending list before the backoff check, so it
            // stays queued even when no retry is scheduled.
            service.pendingTriggers().add((TriggerRecord)target);
            int delaySeconds;
            // backoffSeconds doubles after each scheduled retry: 1, 2, 4 and so on up to 64. The
            // failure after 64 sees 128, resets it to 1 and only logs a warning, with no retry.
            if (service.backoffSeconds > 64) {
                service.backoffSeconds = 1;
                MeasurementLogger logger = service.logger();
                LogValue appId = MeasurementLogger.wrap(config.appInfo().appId());
                LogValue error = MeasurementLogger.wrap(throwable.toString());
                logger.warn.log("registerTriggerAsync failed. May try later. App ID, throwable", appId, error);
            } else {
                MeasurementLogger logger = service.logger();
                LogValue appId = MeasurementLogger.wrap(config.appInfo().appId());
                LogValue delay = MeasurementLogger.wrap(String.valueOf(service.backoffSeconds));
                LogValue error = MeasurementLogger.wrap(throwable.toString());
                logger.warn.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
                // The delay is scheduled in milliseconds, so 4 seconds becomes 4000.
                delaySeconds = service.backoffSeconds;
                // The retry runnable is created once and reused by every later schedule.
                if (service.retryTask == null) {
                    service.retryTask = new RetryRunnable(service, config,  0);
                }

                // Retry later with exponential backoff.
                service.retryTask.schedule(delaySeconds * 1000);
                service.backoffSeconds <<= 1;
            }
        }
    }

    public void createMarkerFile() {
        // target holds the marker file name, and helper is the store whose directory receives the
        // file.
        String markerName = (String)this.target;

        try {
            crash.CrashMarkerStore store = (crash.CrashMarkerStore)this.helper;
            // getClass() throws NullPointerException for a null store; only IOException is caught
            // below, so that exception reaches the caller.
            store.getClass();
            (new File(store.directory, markerName)).createNewFile();
        } catch (IOException exception) {
            // A failed create is only logged, and nothing tells the caller the marker is missing.
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), exception);
        }
    }

    public final KeyListener wrapKeyListener(KeyListener listener) {
        // Number key listeners, listeners already wrapped in EmojiKeyListener, and null are
        // returned as they are; any other listener is wrapped once.
        if (listener instanceof NumberKeyListener) {
            return listener;
        } else {
            ((emoji.EmojiInputHelper)this.helper).settings.getClass();
            boolean wrapped = listener instanceof emoji.EmojiKeyListener;
            if (wrapped) {
                return listener;
            } else if (null == listener) {
                return null;
            } else {
                wrapped = listener instanceof NumberKeyListener;
                return wrapped ? listener : new emoji.EmojiKeyListener(listener);
            }
        }
    }

    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        EditText editText = (EditText)this.target;
        boolean enabled;
        // Reads the EMOJI_ATTRS set with the given default style attribute and no default style
        // resource.
        TypedArray array = editText.getContext().obtainStyledAttributes(attrs, res.Styleables.EMOJI_ATTRS, defStyleAttr, 0);

        try {
            // Attribute 14 turns emoji support on; it defaults to true.
            boolean value = true;
            if (array.hasValue(14)) {
                value = array.getBoolean(14, true);
            }

            enabled = value;
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            array.recycle();
        }

        // The setting is applied only after the array is released.
        this.setEmojiEnabled(enabled);
    }

    public final emoji.EmojiInputConnection createInputConnection(InputConnection connection, EditorInfo info) {
        emoji.EmojiInputHelper inputHelper = (emoji.EmojiInputHelper)this.helper;
        emoji.EmojiInputConnection result;
        // A null connection yields null, and an existing EmojiInputConnection is returned
        // unchanged so it is never wrapped twice; any other connection is wrapped with the
        // settings' context.
        if (null == connection) {
            inputHelper.getClass();
            result = null;
        } else {
            emoji.EmojiInputHelper.Settings settings = inputHelper.settings;
            settings.getClass();
            if (!(connection instanceof emoji.EmojiInputConnection)) {
                result = new emoji.EmojiInputConnection(settings.context, connection, info);
            } else {
                result = (emoji.EmojiInputConnection)connection;
            }
        }

        return result;
    }

    public final void setEmojiEnabled(boolean enabled) {
        emoji.EmojiSpanState spanState = ((emoji.EmojiInputHelper)this.helper).settings.spanState;
        // Nothing happens when the state already matches the request.
        if (spanState.enabled != enabled) {
            // On any change, enabling or disabling, a registered init callback is first removed
            // from EmojiCompat's callback list under its write lock.
            if (spanState.initCallback != null) {
                androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
                emoji.EmojiSpanState.EmojiInitCallback initCallback = spanState.initCallback;
                emojiCompat.getClass();
                androidx.core.util.Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                emojiCompat.unregisterInitCallback(initCallback);
            }

            spanState.enabled = enabled;
            // Only enabling reapplies the current EmojiCompat load state to the tracked spans;
            // disabling leaves them as they are.
            if (enabled) {
                int loadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
                emoji.EmojiSpanState.applyTo(spanState.spans, loadState);
            }
        }

    }

    @Override
    public void onSuccess(Object result) {
        MeasurementService service = (MeasurementService)this.helper;
        service.assertInitialized();
        boolean enabled = ((AppConfig)service.config).flags.isEnabled(null, FeatureFlags.TRIGGER_ASYNC);
        TriggerRecord record = (TriggerRecord)this.target;
        // With TRIGGER_ASYNC on, the record's key and value are saved to the stored trigger map,
        // and backoff resets to 1, so the next failure starts from a 1-second delay.
        if (enabled) {
            SparseArray<Long> triggers = service.store().triggerMap();
            triggers.put(record.key, record.value);
            service.store().saveTriggerMap(triggers);
            service.triggerPending = false;
            service.backoffSeconds = 1;
            MeasurementLogger logger = service.logger();
            String uri = record.uri;
            logger.info.log("Successfully registered trigger URI", uri);
            service.finishRegistration();
        } else {
            // With it off, nothing is stored and backoff is left as it was; registration is
            // finished and the URI is logged.
            service.triggerPending = false;
            service.finishRegistration();
            MeasurementLogger logger = service.logger();
            String uri = record.uri;
            logger.info.log("registerTriggerAsync ran. uri", uri);
        }
    }
}
