/*
 * Runnable that runs one of two context-bound jobs, picked by mode: 0 hands the context to
 * ActionConverter.process, and any other value runs the profile installer branch.
 */
package com.garmin.android.gncs;

import android.content.Context;

import androidx.profileinstaller.c_2;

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
                ActionConverter.process(context);
                break;

            //run the profile installer
            default:
                h0.c_2 receiver = new h0.c_2(0);
                c_2.c_3 flag = c_2.a;
                c_2.b(context, receiver, flag, false);
        }
    }
}
