/*
 * Runnable that runs one of two deferred jobs, chosen by taskType. Type 0 registers a media player
 * callback through MediaPlayerLauncher, using target as the AtomicReference and argument as the
 * callback. Any other type blocks on the pending initialization held by the FlutterInitializer in
 * target. It then posts a FlutterInitTask of type 2 to the main looper with the same context,
 * handler and callback.
 */
package com.garmin.android.music;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredInitTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Context context;
    public final Handler handler;
    public final Object argument;

    public DeferredInitTask(Object obj, Context context, Handler handler, Object obj2, int i) {
        this.taskType = i;
        this.target = obj;
        this.context = context;
        this.handler = handler;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Handler handler = this.handler;
                Callbacks.Callback callback = (Callbacks.Callback) this.argument;
                // target must be the AtomicReference and argument a Callbacks.Callback, or the
                // casts throw ClassCastException.
                MediaPlayerLauncher.registerCallback((AtomicReference) this.target, this.context, handler, callback);
                return;
            default:
                flutterloader.FlutterInitializer fli = (flutterloader.FlutterInitializer) this.target;
                // Waits for initialization to finish before continuing on the main thread
                try {
                    // get() blocks this thread until the pending result is ready. The result is
                    // not used further; only success or failure matters.
                    flutterloader.FlutterInitializer.InitResult result = fli.pending.get();
                } catch (Exception e) {
                    Log.e("FlutterLoader", "Flutter initialization failed.", e);
                    // Wrapping the failure ends the task before anything is posted to the main
                    // thread.
                    throw new RuntimeException(e);
                }
                Looper mainLooper = Looper.getMainLooper();
                // From API 28 an asynchronous handler is used, so the posted task is not held back
                // by synchronization barriers; older versions use a plain handler.
                Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(mainLooper) : new Handler(mainLooper);
                Handler handler2 = this.handler;
                fluttercallbacks.FlutterCallback callback2 = (fluttercallbacks.FlutterCallback) this.argument;
                Context context = this.context;
                mainHandler.post(new flutterstartup.FlutterInitTask(fli, context, handler2, callback2, 2));
                return;
        }
    }
}
