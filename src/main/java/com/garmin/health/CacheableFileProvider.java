package com.garmin.health;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Provides a file through a callable.
 */
public interface CacheableFileProvider {

    /**
     * @return True when the file can be used.
     */
    boolean isReady();

    /**
     * Returns callable producing the file.
     *
     * @return Callable for getting file target.
     */
    Callable<File> createFileCallable();
}
