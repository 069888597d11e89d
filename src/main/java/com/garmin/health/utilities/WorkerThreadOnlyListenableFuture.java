/*
 * Wraps an existing ListenableFuture and passes each call straight through, so it behaves exactly
 * like the wrapped future. The constructor is private and create is the only way to build one; the
 * wrapper holds no state beyond its delegate, and cancelling it cancels the wrapped future.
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
public class WorkerThreadOnlyListenableFuture<T> implements ListenableFuture<T> {
    /**
     * The only field, so completion and cancellation state always come from here.
     */
    private final ListenableFuture<T> delegate;

    private WorkerThreadOnlyListenableFuture(ListenableFuture<T> future) {
        this.delegate = future;
    }

    /**
     * Stores the future without checking for null; a null surfaces at the first forwarded call.
     */
    public static <T> WorkerThreadOnlyListenableFuture<T> create(ListenableFuture<T> future) {
        return new WorkerThreadOnlyListenableFuture<>(future);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Waits on the wrapped future; no check limits which thread may call it.
        return delegate.get();
    }

    @Override
    public T get(long timeout, TimeUnit timeoutTimeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, timeoutTimeUnit);
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        // Listeners attach to the wrapped future and run on the given executor.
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
