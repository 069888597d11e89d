/*
 * Broadcast receiver that reacts to two Health SDK service events, process death and binding
 * death. On process death it runs six suppliers through submitOnExecutor, gathers their results in
 * order with Futures.allAsList, turns them into RestartArgs via ServiceStateFunction, passes that
 * through HealthSdkReceiverMapper, and reports the outcome to a StateCallback. On binding death it
 * fetches the context, passes it through ContextReceiverFunction and reports to the other
 * callback. Results are delivered on the executor from executorSupplier, and list positions are
 * fixed by the Arrays.asList order in onReceive.
 */
package com.garmin.health.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.garmin.health.AbstractGarminHealth;
import com.garmin.health.ConcurrencyUtils;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class HealthSdkLifecycleReceiver extends BroadcastReceiver {

    public static final IntentFilter INTENT_FILTER;

    static {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garmin.health.ACTION_SERVICE_BINDING_DIED");
        filter.addAction("com.garmin.health.ACTION_SERVICE_PROCESS_DIED");
        // The public constant is a copy of the local filter and matches only the two service-death
        // actions handled in onReceive.
        INTENT_FILTER = new IntentFilter(filter);
    }

    /**
     * Values read by position from the results collected when the service process died.
     */
    public static class RestartArgs {
        final Context context;
        final String licenseString, clientId, clientSecret;

        /**
         * Index 0 holds the shutdown result and index 5 the stop result, and both are skipped.
         * Given the list built in onReceive, context comes from contextSupplier, licenseString
         * from serviceNameSupplier, clientId from processNameSupplier and clientSecret from
         * logSupplier. A shorter list throws IndexOutOfBoundsException and a wrong type throws
         * ClassCastException.
         */
        private RestartArgs(final List<Object> params) {
            context = (Context) params.get(1);
            licenseString = (String) params.get(2);
            clientId = (String) params.get(3);
            clientSecret = (String) params.get(4);
        }
    }

    private final Callable<String> serviceNameSupplier;

    private final Callable<String> processNameSupplier;

    private final Callable<String> logSupplier;

    private final Callable<Context> contextSupplier;

    private final Callable<Executor> executorSupplier;

    private final Callable<Void> shutdownCallable, stopCallable;

    /**
     * onReceive sends the process-died chain to bindingDiedCallback and the binding-died chain to
     * processDiedCallback.
     */
    private final HealthSdkActivity.StateCallback processDiedCallback, bindingDiedCallback;

    /**
     * A null context returns null rather than a future, so callers must check before chaining.
     */
    private static ListenableFuture<Boolean> restartSdkFromContext(Context context) {
        if (context != null) {
            final ListenableFuture<Boolean> future =
                    AbstractGarminHealth.restart(context);

            return future;
        } else {
            return null;
        }
    }

    private static ListenableFuture<RestartArgs> submitServiceArgs(
            List<Object> params
    ) {
        // The build runs on the cached executor, so an index or cast error surfaces as a failed
        // future rather than being thrown in the caller.
        return ConcurrencyUtils.getCachedExecutor().submit(
                () -> toRestartArgs(params)
        );
    }

    /**
     * Runs the task on the supplied executor; a null task yields a future of null.
     */
    private <T> ListenableFuture<T> submitOnExecutor(Callable<T> task) {

        if (task == null) {
            return Futures.immediateFuture(null);
        }

        // completeFuture fills this future on the supplied executor; if getting the executor or
        // scheduling fails, the future fails with that exception instead of the caller throwing.
        SettableFuture<T> returnValue = SettableFuture.create();
        try {
            executorSupplier.call().execute(() -> completeFuture(returnValue, task));
        } catch (Exception e) {
            returnValue.setException(e);
        }

        return returnValue;
    }

    private static <T> void completeFuture(SettableFuture<T> future, Callable<T> task) {
        try {
            // Checked and runtime exceptions from the task fail the future instead of propagating
            // on the executor thread.
            future.set(task.call());
        } catch (Exception e) {
            future.setException(e);
        }
    }

    private static RestartArgs toRestartArgs(List<Object> list) {
        return new RestartArgs(list);
    }

    public HealthSdkLifecycleReceiver(
            Callable<Executor> executorSupplier,
            Callable<Context> contextSupplier,
            Callable<String> serviceNameSupplier,
            Callable<String> processNameSupplier,
            Callable<String> logSupplier,
            Callable<Void> shutdownCallable,
            Callable<Void> stopCallable,
            HealthSdkActivity.StateCallback bindingDiedCallback,
            HealthSdkActivity.StateCallback processDiedCallback
    ) {
        this.executorSupplier = executorSupplier;
        this.contextSupplier = contextSupplier;
        this.serviceNameSupplier = serviceNameSupplier;
        this.processNameSupplier = processNameSupplier;
        this.logSupplier = logSupplier;
        this.shutdownCallable = shutdownCallable;
        this.stopCallable = stopCallable;
        this.bindingDiedCallback = bindingDiedCallback;
        this.processDiedCallback = processDiedCallback;
    }

    /**
     * These static bridges expose the private helpers to other classes in the package, such as
     * ServiceStateFunction.
     */
    public static RestartArgs invokeToRestartArgs(List<Object> list) {
        return toRestartArgs(list);
    }

    public static <T> void invokeCompleteFuture(SettableFuture<T> future, Callable<T> task) {
        completeFuture(future, task);
    }

    public static ListenableFuture<Boolean> invokeRestartSdkFromContext(Context context) {
        return restartSdkFromContext(context);
    }

    public static ListenableFuture<RestartArgs> invokeSubmitServiceArgs(List<Object> params) {
        return submitServiceArgs(params);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // Intents without an action are ignored, and any action other than the two cases falls
        // through the switch and does nothing.
        if (intent.getAction() == null) {
            return;
        }
        try {
            switch ((action = intent.getAction())) {
                case "com.garmin.health.ACTION_SERVICE_PROCESS_DIED": {
                    // Futures.allAsList fails as a whole if any one of these fails, so a single
                    // supplier error sends the whole restart to the callback's onFailure.
                    List<ListenableFuture<?>> futures = Arrays.asList(
                            submitOnExecutor(shutdownCallable),
                            submitOnExecutor(contextSupplier),
                            submitOnExecutor(serviceNameSupplier),
                            submitOnExecutor(processNameSupplier),
                            submitOnExecutor(logSupplier),
                            submitOnExecutor(stopCallable)
                    );

                    Futures.addCallback(
                            Futures.transformAsync(
                                    Futures.transformAsync(
                                            Futures.allAsList(futures),
                                            new ServiceStateFunction(),
                                            ConcurrencyUtils.getCachedExecutor()
                                    ),
                                    new HealthSdkReceiverMapper(),
                                    ConcurrencyUtils.getCachedExecutor()
                            ),
                            bindingDiedCallback,
                            executorSupplier.call()
                    );
                    break;
                }
                case "com.garmin.health.ACTION_SERVICE_BINDING_DIED": {
                    Futures.addCallback(
                            Futures.transformAsync(
                                    submitOnExecutor(contextSupplier),
                                    new ContextReceiverFunction(),
                                    ConcurrencyUtils.getCachedExecutor()
                            ),
                            processDiedCallback,
                            executorSupplier.call()
                    );
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(
                    HealthSdkLifecycleReceiver.class.getSimpleName(),
                    "Error occurred while attempting to parse HealthSdkService state",
                    e
            );
        }
    }
}
