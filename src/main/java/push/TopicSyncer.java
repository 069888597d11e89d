/*
 * Queues topic subscription changes and applies them to the subscribed topics when it syncs; each
 * change's task completes once it is applied.
 */
package push;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TopicSyncer {
    private final Deque<TopicChange> queue = new ArrayDeque<>();
    private final Deque<TaskCompletionSource<Void>> waiting = new ArrayDeque<>();
    public final Set<String> topics = new LinkedHashSet<>();

    public synchronized Task<Void> enqueue(TopicChange change) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        queue.add(change);
        waiting.add(source);
        return source.getTask();
    }

    public synchronized void syncIfNeeded() {
        while (!queue.isEmpty()) {
            TopicChange change = queue.poll();
            if ("S".equals(change.operation)) topics.add(change.topic);
            else if ("U".equals(change.operation)) topics.remove(change.topic);
            waiting.poll().setResult(null);
        }
    }
}
