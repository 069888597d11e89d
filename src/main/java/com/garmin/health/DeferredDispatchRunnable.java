/*
 * Runs deferred work chosen by kind. Kind 0 hands the flags to the command manager's deferred
 * handler. Any other kind sends a single boolean, derived from the flags, under the name
 * SystemChrome.systemUIChange.
 */
package com.garmin.health;

import java.util.Arrays;
import java.util.List;

public final class DeferredDispatchRunnable implements Runnable {
    public final int kind;
    public final int flags;
    public final Object target;

    public DeferredDispatchRunnable(Object obj, int flags, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommandManager.handleDeferred((CommandManager) this.target, this.flags);
                return;
            default:
                // Reports to the platform channel whether bit 4 of the flags is clear.
                int hiddenBit = this.flags & 4;
                io.flutter.plugin.platform.d_2 plugin = ((io.flutter.plugin.platform.e_2) this.target).b;
                if (hiddenBit == 0) {
                    F4.n_2 channel = plugin.b_4;
                    // getClass() throws a NullPointerException when the channel is null, so that
                    // failure happens before the message list is built.
                    channel.getClass();
                    List asList = Arrays.asList(Boolean.TRUE);
                    channel.a.a("SystemChrome.systemUIChange", asList, null);
                    return;
                }
                F4.n_2 channel2 = plugin.b_4;
                channel2.getClass();
                List asList2 = Arrays.asList(Boolean.FALSE);
                channel2.a.a("SystemChrome.systemUIChange", asList2, null);
                return;
        }
    }
}
