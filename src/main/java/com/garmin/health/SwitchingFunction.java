/*
 * One ValueFunction shape whose kind picks the target. Kind 0 looks up device ids from a Long
 * input and a String argument, and kind 1 builds a DuplexStream from a SocketStream argument and a
 * ServiceHandle input. Any other kind maps transfer support through the Consumer2 argument.
 */
package com.garmin.health;

import base.ValueFunction;

public final class SwitchingFunction implements ValueFunction {
    public final int kind;
    public final Object argument;

    public SwitchingFunction(Object callable, int n) {
        this.kind = n;
        this.argument = callable;
    }

    @Override
    public final Object apply(Object object) {
        // If the argument or the input has the wrong type for the kind, the cast throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                return WiFiConfigManager.mapTransferSupport((callbacks.Consumer2) this.argument, object);
            }
            case 1: {
                return DuplexStream.create((SocketStream) this.argument, (ServiceHandle) object);
            }
            case 0: {
                return BaseHealthDataService.deviceIdsFor((Long) object, (String) this.argument);
            }
        }
    }
}
