/*
 * Shared executors and blocking helpers for Guava ListenableFutures. Static state holds a cached
 * thread pool, two independent single-thread schedulers and a map of named single-thread
 * executors, none of which is shut down here. The get helpers all block through Futures.getChecked
 * and differ only in how a failure surfaces: as null, as the rethrown original cause, as a
 * returned exception or as a thrown wrapper. The callback types adapt FutureCallback so results
 * arrive as one Outcome, or so only success or failure needs handling.
 */
package com.garmin.health;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ConcurrencyUtils {
    /**
     * Cached pool returned by getCachedExecutor and also used to run the listener in
     * toSettableFuture; threads are created on demand.
     */
    private static final ListeningExecutorService listeningExecutor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    private static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    // Backed by its own scheduler thread, separate from scheduledExecutor
    private static final ListeningScheduledExecutorService listeningScheduledExecutor = MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor());
    /**
     * One single-thread executor per name for getNamedExecutor; entries are never removed in this
     * class.
     */
    private static final ConcurrentHashMap<String, ListeningExecutorService> namedExecutors = new ConcurrentHashMap<>();


    /**
     * Each call creates a new executor with its own thread; nothing in this class keeps or shuts
     * it down.
     */
    public static ListeningExecutorService newSingleThreadListeningExecutor() {
        return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }

    /**
     * Complete a SettableFuture with a null value
     *
     * @param future the SettableFuture to complete
     */
    private static void completeWithNull(SettableFuture future) {
        // SettableFuture.set returns false when the future is already done; that result is
        // dropped, so completing twice is silently ignored.
        future.set(null);
    }

    /**
     * Complete the SettableFuture with a null value
     *
     * @param future the SettableFuture to complete
     */
    public static void completeFutureWithNull(SettableFuture future) {
        completeWithNull(future);
    }

    public static ListeningScheduledExecutorService getListeningScheduledExecutor() {
        return listeningScheduledExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    /**
     * Gets value or returns null without propagating exceptions.
     *
     * @param listenableFuture the future
     * @param <T>              determines type of result.
     * @return The value of the future if completed successfully, null otherwise.
     */
    public static <T> T getQuietly(ListenableFuture<T> listenableFuture) {
        try {
            // Blocks until the future finishes; any failure, cancellation or interruption ends in
            // the catch and yields null, so a success with null looks the same as a failure.
            return Futures.getChecked(listenableFuture, Exception.class);
        } catch (Exception e) {
            ClassLogger.forClass(ConcurrencyUtils.class).debug("Logging Ignored Error: %s", new Object[]{e});
            return null;
        }
    }

    public static ListeningExecutorService getCachedExecutor() {
        return listeningExecutor;
    }

    /**
     * Gets the value; on failure logs and rethrows the cause, or the exception itself if it has no cause.
     *
     * @param listenableFuture the future
     * @param <T>              type of return
     * @return the result
     */
    public static <T> T getOrRethrowLogged(ListenableFuture<T> listenableFuture) {
        T result;
        try {
            result = Futures.getChecked(listenableFuture, Exception.class);
        } catch (Exception ex) {
            // getChecked wraps a task failure in a new Exception whose cause is the original, so
            // the cause is unwrapped; an exception with no cause, such as a cancellation, is used
            // directly.
            Throwable exceptionToLog = ex.getCause() != null ? ex.getCause() : ex;
            ClassLogger.forClass(ConcurrencyUtils.class).debug("Logging Error: %s", new Object[]{exceptionToLog});
            // sneakyRethrow throws by itself; the throw keyword only tells the compiler this
            // branch cannot reach the return.
            throw sneakyRethrow(exceptionToLog);
        }

        return result;
    }

    /**
     * Gets the value; on failure rethrows the cause, or the exception itself if it has no cause.
     *
     * @param listenableFuture the future
     * @param <T>              type of return
     * @return the result
     */
    public static <T> T getOrThrow(ListenableFuture<T> listenableFuture) {
        T result;
        try {
            result = Futures.getChecked(listenableFuture, Exception.class);
        } catch (Exception ex) {
            // Same unwrapping as getOrRethrowLogged without logging, so the caller sees the task's
            // own exception type rather than the wrapper.
            Throwable exceptionToThrow = ex.getCause() != null ? (Exception) ex.getCause() : ex;
            throw sneakyRethrow(exceptionToThrow);
        }

        return result;
    }

    /**
     * Gets the failure thrown
     *
     * @param listenableFuture the future
     * @return the  failure or null if success
     */
    public static Exception getFailure(ListenableFuture<?> listenableFuture) {
        try {
            Futures.getChecked(listenableFuture, Exception.class);
        } catch (Exception ex) {
            ClassLogger.forClass(ConcurrencyUtils.class).debug("Logging Ignored Error: %s", new Object[]{ex});
            // Returns the exception from getChecked itself, not its cause, so a task failure comes
            // back wrapped with the original as getCause(), unlike getOrRethrow.
            return ex;
        }

        return null;
    }

    /**
     * Gets value or returns null without propagating exceptions.
     *
     * @param listenableFuture the future
     * @param <T>              determines type of result.
     * @return The value of the future if completed successfully, null otherwise.
     */
    public static <T> T getWithTimeoutQuietly(ListenableFuture<T> listenableFuture, long timeout, TimeUnit unit) {
        try {
            // Waits at most timeout in unit; a timeout goes through the catch like any other
            // failure and gives null, and the future itself is left running.
            return Futures.getChecked(listenableFuture, Exception.class, timeout, unit);
        } catch (Exception e) {
            ClassLogger.forClass(ConcurrencyUtils.class).debug("Logging Ignored Error: %s", new Object[]{e});
            return null;
        }
    }

    /**
     * Gets a named single-threaded ListeningExecutorService. Every call using the same name will return the same executor.
     * This allows easy chaining of tasks together.
     *
     * @param name the name to use for obtaining the same executor
     * @return the ListeningExecutorService
     */
    public static ListeningExecutorService getNamedExecutor(final String name) {
        // Creates the executor on first use of a name and returns the stored one afterwards; tasks
        // submitted under one name run one at a time, in submission order, on its single thread.
        return namedExecutors.computeIfAbsent(name, key -> newSingleThreadListeningExecutor());
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable throwable) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as is with no
        // throws clause at the call site; nothing is ever returned.
        throw (T) throwable;
    }

    /**
     * Gets value or throws if an error occurred. This can be used with try-catch.
     *
     * @param listenableFuture the item to get a return value from
     * @param <T>              determines type of result
     * @return the result
     * @throws Exception the exception thrown by listenableFuture
     */
    public static <T> T getQuietlyOrThrow(ListenableFuture<T> listenableFuture) throws Exception {
        // Nothing is caught: the caller receives getChecked's Exception, whose cause is the task's
        // failure.
        return Futures.getChecked(listenableFuture, Exception.class);
    }

    public static <T> ListenableFuture<T> toSettableFuture(ListenableFuture<T> listenableFuture) {
        // The returned future is not completed here; it is completed with null by a listener that runs
        // on the cached executor once listenableFuture finishes.
        SettableFuture<T> settableFuture = SettableFuture.create();
        listenableFuture.addListener(() -> completeFutureWithNull(settableFuture), ConcurrencyUtils.getCachedExecutor());
        return settableFuture;
    }

    public interface Outcome<T> {
        /**
         * Returns true if there is an error, false is not.
         *
         * @return true if there is an error, false is not
         */
        boolean isFailure();

        /**
         * Return the result.
         *
         * @return the result or null if there is an error
         */
        T getValue();

        /**
         * Returns the failure or null if no error is present.
         *
         * @return the failure or null if no error is present
         */
        Throwable getFailure();

        /**
         * Convenience for checking if a returned value is successful or not.
         *
         * @return true if the operation was successfully completed
         */
        boolean isSuccess();
    }

    /**
     * A non-null failure decides the outcome, and a success may carry a null value; the
     * constructor is private, so only code inside ConcurrencyUtils creates instances.
     */
    public static class OutcomeImpl<T> implements Outcome<T> {
        private final Throwable failure;
        private final T value;

        private OutcomeImpl(T value, Throwable failure) {
            this.failure = failure;
            this.value = value;
        }

        @Override
        public boolean isFailure() {
            return failure != null;
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public Throwable getFailure() {
            return failure;
        }

        @Override
        public boolean isSuccess() {
            return failure == null;
        }
    }

    /**
     * Funnels both FutureCallback paths into onResult, so subclasses handle success and failure in
     * one place.
     */
    public static abstract class OutcomeCallback<T> implements FutureCallback<T> {
        /**
         * Gets the result. Access to any value can be checked via the result.
         *
         * @param result the result of the operation. Access the value or failure cases from here
         */
        public abstract void onResult(Outcome<T> result);

        /**
         * Called when exception is thrown
         *
         * @param throwable exception thrown. Will call onResult(Outcome) with the failure
         */
        @Override
        public void onFailure(Throwable throwable) {
            onResult(new OutcomeImpl<T>(null, throwable));
        }

        /**
         * Called when completed successfully
         *
         * @param t the result. Will call onResult(Outcome) with the value
         */
        @Override
        public void onSuccess(T t) {
            onResult(new OutcomeImpl<>(t, null));
        }
    }

    public static abstract class NonNullCallback<T> extends OutcomeCallback<T> {
        @Override
        public void onSuccess(T t) {
            // A null result is rerouted to onFailure, so onResult never receives a success
            // carrying null.
            if (t == null) {
                onFailure(new IllegalStateException("Null value returned for asserted non-null result."));
            } else {
                super.onSuccess(t);
            }
        }
    }

    /**
     * Leaves onSuccess as the only method to implement; a failed future produces no visible call
     * for implementors.
     */
    public interface SuccessCallback<T> extends FutureCallback<T> {

        /**
         * Called when completed successfully
         *
         * @param t the result
         */
        @Override
        void onSuccess(Object t);

        /**
         * Does nothing
         *
         * @param throwable this will be ignored
         */
        @Override
        default void onFailure(Throwable throwable) {
        }
    }

    /**
     * Callback that only handles failures; success is ignored
     */
    public interface FailureCallback extends FutureCallback<Object> {

        /**
         * Called when exception is thrown
         *
         * @param throwable exception thrown
         */
        @Override
        void onFailure(Throwable throwable);

        /**
         * Does nothing
         *
         * @param t the result
         */
        @Override
        default void onSuccess(Object t) {
        }
    }
}
