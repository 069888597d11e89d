/*
 * Runs runnables for a future each: a runnable's task holds the future completed once it has run.
 */
package threading;

import com.google.common.util.concurrent.SettableFuture;

public final class FutureExecutor {
    /** The future of one runnable. */
    public static final class CompletionTask {
        public final SettableFuture<Object> future = SettableFuture.create();
    }
}
