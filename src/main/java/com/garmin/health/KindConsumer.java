/*
 * Consumes a value in one of two ways. Kind 0 submits a passkey together with the captured String.
 * Any other kind completes a captured SettableFuture with a byte array.
 */
package com.garmin.health;

import com.google.common.util.concurrent.SettableFuture;

import java.util.function.Consumer;

public final class KindConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public KindConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PasskeyRequestCallback.submitPasskey((String) this.target, (String) obj);
                return;
            default:
                ((SettableFuture) this.target).set((byte[]) obj);
                return;
        }
    }
}
