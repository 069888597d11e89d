package com.garmin.health;

import android.content.Context;

/**
 * Keeps track of component lifecycle events.
 * 
 */
public interface LifecycleCallbacks {

    /**
     * Called when the system runs low on memory.
     *
     * @param context
     *        Android {@link Context}.
     */
    public default void onLowMemory(Context context) {}
    /**
     * Called when your component is created.
     *
     * @param context
     *        Android {@link Context}.
     */
    public void onCreate(Context context);
    /**
     * Called when your component is resumed.
     *
     * @param context
     *        Android {@link Context}.
     */
    public void onResume(Context context);
    /**
     * Called when your component is paused.
     *
     * @param context
     *        Android {@link Context}.
     */
    public void onPause(Context context);
}
