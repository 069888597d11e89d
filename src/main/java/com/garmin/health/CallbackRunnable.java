/*
 * Runnable that sends one fixed answer to a single ICallback through DeadServiceStub: index
 * 0 sends the false callback and any other index sends negative one, on whichever thread runs it.
 */
package com.garmin.health;

public final class CallbackRunnable implements Runnable {
    public final int caseIndex;
    public final ICallback callback;

    public CallbackRunnable(ICallback consumerCallback, int i) {
        caseIndex = i;
        callback = consumerCallback;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                DeadServiceStub.sendFalseCallback(callback);
                return;
            default:
                DeadServiceStub.sendNegativeOne(callback);
                return;
        }
    }
}
