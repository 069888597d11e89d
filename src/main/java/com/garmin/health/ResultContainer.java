/*
 * Collects results that may arrive from any thread in batches. Every result is kept in a list
 * guarded by the container's lock, and each batch is posted to a Handler bound to the main looper.
 * On the main thread that handler passes the batch, as a T array, to every registered listener.
 * Listeners see only batches posted after they register; earlier results stay reachable through
 * getResult and getResults.
 */
package com.garmin.health;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A container for results that you might wish to dispatch when available,
 * and it is not guaranteed that all results will be available at once.
 */
public class ResultContainer<T> {
    private static final int RESULT_MESSAGE = 1;
    /**
     * Needed because T is erased at runtime: Array.newInstance uses it so that a
     * ResultContainer<String> posts a real String[] rather than an Object[], which would fail a
     * cast in listener code.
     */
    private Class<T> elementType;
    private ArrayList<T> results;
    private ArrayList<VarargConsumer<T>> listeners;
    private Handler handler = new ResultHandler();

    public ResultContainer(Class<T> elementType) {
        this.elementType = elementType;
        this.results = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    public void removeListener(VarargConsumer<T> listener) {
        synchronized (this) {
            this.listeners.remove(listener);
        }
    }

    public void addResult(T result) {
        Log.v("GAL","ResultContainer.addResult(" +result+")");
        @SuppressWarnings("unchecked")
        T[] array = (T[])Array.newInstance(elementType, 1);
        array[0] = result;
        synchronized (this) { results.add(result); }
        // Posting happens outside the lock; listeners receive the batch later on the main thread,
        // not during this call.
        handler.sendMessage(handler.obtainMessage(RESULT_MESSAGE, array));
    }

    public int getCount() {
        synchronized (this) { return results.size(); }
    }

    public void addResults(T[] results) {
        Log.v("GAL","ResultContainer.addResults( "+results+")");
        synchronized (this) {
            for (T result : results) {
                this.results.add(result);
            }
        }
        // The caller's own array is posted, not a copy, so changes made to it before the main
        // thread runs reach the listeners.
        handler.sendMessage(handler.obtainMessage(RESULT_MESSAGE, results));
    }

    public void addResults(Collection<? extends T> results) {
        Log.v("GAL","ResultContainer.addResults("+results+")");
        synchronized (this) {
            this.results.addAll(results);
        }
        @SuppressWarnings("unchecked")
        T[] array = (T[])Array.newInstance(elementType, results.size());
        results.toArray(array);
        handler.sendMessage(handler.obtainMessage(RESULT_MESSAGE, array));
    }
    
    public void addListener(VarargConsumer<T> listener) {
        synchronized (this) {
            // Registering the same listener twice, judged by equals, has no effect, so each batch
            // reaches it once.
            if (!listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public T getResult(int i) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        synchronized (this) { return results.get(i); }
    }
    
    public ArrayList<T> getResults() {
        // Returns a snapshot, so callers can iterate over it while other threads keep adding.
        synchronized (this) { return new ArrayList<>(results); }
    }

    /**
     * Handler that delivers results to the listeners on the main thread.
     */
    public class ResultHandler extends Handler {

        /**
         * Construct a handler based on the main loop.
         */
        public ResultHandler() {
            // Passing the main looper lets the container be created on any thread while
            // handleMessage still runs on the main thread.
            super(Looper.getMainLooper());
        }

        /**
         * Handle all results sent to the message queue, delegating them to the listeners.
         * @param msg the {@link Message} containing the results.
         */
        @Override
        @SuppressWarnings("unchecked") //suppressing cast of Object[] to T[], should be safe
        public void handleMessage(Message msg) {
            if (msg.what == RESULT_MESSAGE) {
                T[] results = (T[])msg.obj;
                ArrayList<VarargConsumer<T>> listeners;
                synchronized (ResultContainer.this) {
                    listeners = new ArrayList<>(ResultContainer.this.listeners);
                }
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    listeners.get(i).accept(results);
                }
            }
            super.handleMessage(msg);
        }
    }
}
