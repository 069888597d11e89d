/*
 * Bridges a Guava ListenableFuture<Boolean> across the remote IFutureWrapper interface in both
 * directions. RemoteCallback wraps a local future on the serving side and delivers its result to
 * each registered ICallback as an int code, or a GHException on failure. RemoteBooleanFuture sits
 * on the calling side: each get or addListener registers a new callback on the remote wrapper and
 * completes a fresh local future by decoding that code's sign. A RemoteException on that side is
 * logged and fails every local future still held.
 */
package com.garmin.health;

import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureUtils {

    public static ListenableFuture<Boolean> asBooleanFuture(final IFutureWrapper remote) {
        return new RemoteBooleanFuture(remote);
    }

    /**
     * Creates a remote wrapper that delivers the result of the given future to its callbacks.
     *
     * @param hash   the identifier of the wrapper.
     * @param future the future to associate with the wrapper.
     *
     * @return the wrapper.
     */
    public static IFutureWrapper createCallback(final long hash, final ListenableFuture<Boolean> future) {
        return new RemoteCallback(hash, future);
    }


    /**
     * Remote wrapper that delivers the result of a local future to registered callbacks.
     */
    public static class RemoteCallback extends IFutureWrapper.Stub {
        /**
         * Zero-length array used only as the monitor guarding listeners.
         */
        private final byte[] lock = new byte[0];
        private final long identifier;
        private final ListenableFuture<Boolean> future;
        /**
         * Stays null until a registration arrives before the future is done; that first
         * registration also schedules the single background dispatch.
         */
        private List<ICallback> listeners = null;

        public RemoteCallback(final long id, final ListenableFuture<Boolean> target) {
            this.identifier = id;
            this.future = target;
        }

        /**
         * Invokes the completion methods on any registered clients with the result or failure.
         */
        public static void notifyListeners(RemoteCallback listener) {
            listener.dispatchCompletion();
        }

        private void deliverTo(ICallback callback) {
            try {
                final Boolean result = future.get();
                // Encodes the Boolean for the wire: true gives Integer.MAX_VALUE, false
                // Integer.MIN_VALUE, null 0, which RemoteBooleanFuture decodes by sign.
                callback.onResultCode((result == null) ? 0 :
                        (result) ? Integer.MAX_VALUE : Integer.MIN_VALUE);
            } catch (Throwable target) {
                try {
                    callback.onException(new GHException(target));
                } catch (RemoteException ignored) {
                }
            }
        }

        private void dispatchCompletion() {
            // The lock is taken only after getQuietly returns, so registerCallback is not held up
            // while this background task runs.
            ConcurrencyUtils.getQuietly(this.future);
            synchronized (lock) {
                // Holding the lock keeps registerCallback from adding entries while this loop
                // delivers to the current list.
                for (ICallback callback : listeners) {
                    deliverTo(callback);
                }
            }
        }

        @Override
        public boolean cancel(boolean mayInterrupt) {
            return this.future.cancel(mayInterrupt);
        }

        @Override
        public void registerCallback(ICallback callback) {
            synchronized (lock) {
                // A finished future is delivered at once on the caller's thread, so a late
                // registration never depends on the background task.
                if (this.future.isDone()) {
                    deliverTo(callback);
                } else {
                    if (listeners == null) {
                        // Wait for completion on a background executor, then deliver the
                        // result to all registered callbacks.
                        listeners = new CopyOnWriteArrayList<>();
                        ConcurrencyUtils.getCachedExecutor().execute(() -> {
                            RemoteCallback.notifyListeners(RemoteCallback.this);
                        });
                    }
                    // Added under the same lock that dispatchCompletion takes, so an entry added
                    // here is either delivered by that loop or already present when it starts.
                    listeners.add(callback);
                }
            }
        }

        @Override
        public long getIdentifier() {
            return identifier;
        }

        @Override
        public boolean isCancelled() {
            return this.future.isCancelled();
        }

        @Override
        public boolean isDone() {
            return this.future.isDone();
        }
    }


    /**
     * A utility class to provide an implementation of a {@link ListenableFuture} via
     * an {@link IFutureWrapper} instance. This handles the conversion of the remote
     * service call into an easily consumed future.
     *
     */
    public static class RemoteBooleanFuture implements ListenableFuture<Boolean> {
        private final IFutureWrapper remote;
        /**
         * Holds each local future that startRequest creates until it completes; failPending fails
         * and clears them all when a remote call throws.
         */
        private final List<com.google.common.util.concurrent.SettableFuture<?>> pendingFutures = new CopyOnWriteArrayList<com.google.common.util.concurrent.SettableFuture<?>>();

        public RemoteBooleanFuture(final IFutureWrapper remote) {
            this.remote = remote;
        }

        /**
         * Each call creates and registers a new callback, so every get or addListener triggers its
         * own remote registration.
         */
        private synchronized ListenableFuture<Boolean> startRequest() {
            final com.google.common.util.concurrent.SettableFuture<Boolean> future = com.google.common.util.concurrent.SettableFuture.create();
            pendingFutures.add(future);
            future.addListener(() -> pendingFutures.remove(future), Runnable::run);

            try {
                this.remote.registerCallback(new GarminHealthService.DeviceBase("FutureWrapper.get()") {

                    @Override
                    public void onResultCode(final int result) {
                        if (result == 0) {
                            //未知结果返回null
                            future.set(null);
                        } else if (result > 0) {
                            // Any positive code means true and any negative means false:
                            // Integer.MAX_VALUE or 5 give true, Integer.MIN_VALUE or -1 give
                            // false.
                            future.set(true);
                        } else {
                            future.set(false);
                        }
                    }

                    @Override
                    public void onException(final GHException target) {
                        // The GHException is unwrapped with getCause before failing the local
                        // future.
                        future.setException(target.getCause());
                    }
                });
            } catch (RemoteException e) {
                // A failed registration fails every future still pending on this wrapper, not only
                // the new one.
                failPending(e);
                future.setException(e);
            }

            return future;
        }

        /**
         * Synchronized like startRequest, so no future can be added while the list is being failed
         * and cleared.
         */
        private synchronized void failPending(final RemoteException failure) {
            AbstractGarminHealthService.logRemoteException(failure);

            for (com.google.common.util.concurrent.SettableFuture<?> future : pendingFutures) {
                future.setException(failure);
            }

            pendingFutures.clear();
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            startRequest().addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterrupt) {
            // Stays false when the remote call throws.
            boolean result = false;

            try {
                result = this.remote.cancel(mayInterrupt);
            } catch (RemoteException e) {
                failPending(e);
            }

            return result;
        }

        @Override
        public Boolean get() throws InterruptedException, ExecutionException {
            // Blocks on the new local future until the remote callback completes it; the
            // exceptions come from that local future.
            return startRequest().get();
        }

        @Override
        public Boolean get(long timeout, TimeUnit unit) throws InterruptedException,
                ExecutionException, TimeoutException {
            return startRequest().get(timeout, unit);
        }

        @Override
        public boolean isCancelled() {
            boolean result = false;

            try {
                result = this.remote.isCancelled();
            } catch (RemoteException e) {
                failPending(e);
            }

            return result;
        }

        @Override
        public boolean isDone() {
            // Starts true, so a remote failure reports done, consistent with the pending futures
            // that failPending has just completed with the error.
            boolean result = true;

            try {
                result = this.remote.isDone();
            } catch (RemoteException e) {
                failPending(e);
            }

            return result;
        }
    }
}
