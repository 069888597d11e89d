/*
 * Wraps an existing ListenableFuture and forwards every call to it unchanged, adding no threading
 * checks of its own. Instances come only from create, since the constructor is private, and
 * waiting on or cancelling the wrapper acts directly on the wrapped future.
 */
package com.garmin.health.utilities;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Delegates every call to the wrapped {@link ListenableFuture}.
 */
public class MainThreadSafeListenableFuture<T> implements ListenableFuture<T> {
    /**
     * All state lives in the wrapped future, so isDone and isCancelled always report its state.
     */
    private final ListenableFuture<T> delegate;

    private MainThreadSafeListenableFuture(ListenableFuture<T> future) {
        this.delegate = future;
    }

    /**
     * The future is stored as given, with no null check; a null fails only at the first forwarded
     * call.
     */
    public static <T> MainThreadSafeListenableFuture<T> create(ListenableFuture<T> future) {
        return new MainThreadSafeListenableFuture<>(future);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Blocks the calling thread until the wrapped future completes; nothing here checks which
        // thread that is.
        return delegate.get();
    }

    @Override
    public T get(long timeout, TimeUnit timeoutTimeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, timeoutTimeUnit);
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        // The listener is registered on the wrapped future and runs on the executor passed in.
        delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }
}
