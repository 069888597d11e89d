package com.garmin.health;

/**
 * Callback that receives a {@link ListenableTask task}.
 *
 * @param <T> The result type of the task.
 */
public interface ListenableTaskListener<T> {

    /**
     * @param task The {@link ListenableTask}
     */
    void onResult(ListenableTask<? extends T> task);
}
