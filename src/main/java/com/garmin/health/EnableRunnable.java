/*
 * Runnable that stores one target object and a case index fixed at construction; run casts the
 * target to the type that case needs and makes one call. Any index other than 0, 1 or 2 takes the
 * default branch, so the target must then be a ICallback or the cast throws
 * ClassCastException.
 */
package com.garmin.health;

import android.content.Context;

public final class EnableRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    public EnableRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ((AuthCompletionImpl) this.target).complete();
                return;
            case 1:
                PhoneCallListener.INSTANCE.registerListener((Context) this.target);
                return;
            case 2:
                ((MessageReader) this.target).runTask();
                return;
            default:
                DeadServiceStub.sendNullLoggingResult((ICallback) this.target);
                return;
        }
    }
}
