package com.garmin.health;

import java.io.File;
import java.util.function.Consumer;

/**
 * Callbacks reporting the course of an operation.
 */
public interface Callbacks {

    /**
     * Indicates the operation has started.
     */
    void onStart();

    /**
     * Updates the progress percentage.
     *
     * @param percent
     *        The percentage of completion.
     */
    void onProgress(float percent);

    /**
     * Hands over a consumer for the resulting file.
     *
     * @param archive receives the file
     */
    void onFile(Consumer<File> archive);

    /**
     * Indicates the operation has completed.
     *
     * @param success
     *        Whether the operation succeeded.
     */
    void onComplete(boolean success);
}
