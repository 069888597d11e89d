/*
 * Runs a Callable once through an internal FutureTask. When the work finishes or throws, it posts
 * a message to a Handler, and that Handler's looper (the main looper by default) calls every
 * registered ListenableTaskListener with this task. Work starts through submit on a given executor,
 * through start on a one-off single-thread executor, or through call on the caller's own thread.
 * runningFuture records the first of these, so later requests only wait or do nothing. Subclasses
 * may override compute instead of passing a callable.
 */
package com.garmin.health;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ListenableTask<T> implements Callable<T>, Future<T>, Handler.Callback {
   private static final int MESSAGE_NOTIFY = 1;
   protected ArrayList<ListenableTaskListener<? super T>> listeners = new ArrayList();
   protected FutureTask<T> futureTask;
   protected Future<?> runningFuture;
   protected Callable<? extends T> callable;
   /**
    * Holds the constructor's value until compute returns; if compute throws, the earlier value
    * stays.
    */
   protected T result;
   protected Handler handler;

   public ListenableTask() {
      // With no callable, compute must be overridden, because the default implementation calls
      // this.callable.
      this(null, null);
   }

   public ListenableTask(T result) {
      this(null, result);
   }

   public ListenableTask(Callable<? extends T> callable, T result) {
      this(callable, result, Looper.getMainLooper());
   }

   public ListenableTask(Callable<? extends T> callable, T result, Looper looper) {
      this.futureTask = new FutureTask(new ResultCallable(0));
      this.handler = new Handler(looper, this);
      this.callable = callable;
      this.result = result;
   }

   public T getResult() {
      return this.result;
   }

   public void submit(ExecutorService es) {
      synchronized(this) {
         if (this.runningFuture == null) {
            this.runningFuture = es.submit(this.futureTask);
         }

      }
   }

   public T compute() throws Exception {
      return this.callable.call();
   }

   public void start() {
      synchronized(this) {
         if (this.runningFuture == null) {
            // Calling shutdown right after submit still lets the queued task run; the thread then
            // exits.
            ExecutorService es = Executors.newSingleThreadExecutor();
            this.runningFuture = es.submit(this.futureTask);
            es.shutdown();
         }

      }
   }

   @Override
   public T call() throws InterruptedException, ExecutionException {
      boolean doCompute = false;
      synchronized(this) {
         if (this.runningFuture == null) {
            doCompute = true;
            // Marks the task as running here, so submit and start ignore later requests.
            this.runningFuture = this;
         }
      }

      if (doCompute) {
         // Runs on the caller's thread; a FutureTask that was already cancelled does nothing here.
         this.futureTask.run();
      }

      // A failure in compute surfaces here as an ExecutionException.
      return this.futureTask.get();
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      // If the task is cancelled before it runs, compute never runs and no listener is notified.
      return this.futureTask.cancel(mayInterruptIfRunning);
   }

   @Override
   public T get() throws InterruptedException, ExecutionException {
      return this.futureTask.get();
   }

   @Override
   public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.futureTask.get(timeout, unit);
   }

   @Override
   public boolean handleMessage(Message msg) {
      switch(msg.what) {
      case MESSAGE_NOTIFY:
         // Listeners run on the handler's looper thread, in the order they were added.
         synchronized(this) {
            ArrayList<ListenableTaskListener<? super T>> current = new ArrayList<ListenableTaskListener<? super T>>(this.listeners);
            int size = current.size();

            for(int index = 0; index < size; ++index) {
               ListenableTaskListener l = current.get(index);
               l.onResult(this);
            }
         }

            return true;
      default:
            return false;
      }
   }

   @Override
   public boolean isCancelled() {
      return this.futureTask.isCancelled();
   }

   @Override
   public boolean isDone() {
      return this.futureTask.isDone();
   }

   public void addListener(ListenableTaskListener<? super T> listener) {
      synchronized(this) {
         // A duplicate, judged by equals, is ignored.
         if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
         }

      }
   }

   public void removeListener(ListenableTaskListener<? super T> listener) {
      synchronized(this) {
         this.listeners.remove(listener);
      }
   }

   public class ResultCallable implements Callable<T> {
      private ResultCallable() {
      }

      @Override
      public T call() throws Exception {
         T computed;
         try {
            // The field is set before the message is sent, so on success a listener that reads
            // getResult sees the new value.
            ListenableTask.this.result = ListenableTask.this.compute();
            computed = ListenableTask.this.result;
         } finally {
            // Sent in finally, so listeners are told even when compute throws; the message carries
            // the result, but handleMessage does not read it.
            ListenableTask.this.handler.sendMessage(ListenableTask.this.handler.obtainMessage(MESSAGE_NOTIFY, ListenableTask.this.result));
         }

         return computed;
      }

      public ResultCallable(int unused) {
         this();
      }
   }
}
