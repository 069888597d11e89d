/*
 * Runnable that writes the app's ART profile through androidx's ProfileInstaller, picked by mode: 0
 * writes it on a background thread, and any other value writes it on the calling thread.
 */
package com.garmin.android.gncs;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Task to run against the provided context
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int mode;

    public ContextTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only 0 is special; every other value, negatives included, takes the default branch.
        switch(mode) {
            case 0:
                new Thread(() -> ProfileInstaller.writeProfile(context)).start();
                break;

            //run the profile installer
            default:
                ProfileInstaller.writeProfile(context);
        }
    }
}
