/*
 * Binds an ActivityContext and an Integer to a dialog button, so a click calls one of two
 * BluetoothLocationHelper handlers along with the dialog and the clicked button.
 */
package com.garmin.health;

import android.content.DialogInterface;

/**
 * Dialog click listener that dispatches to one of two static {@link BluetoothLocationHelper}
 * handlers, selected by index.
 *
 * @see BluetoothLocationHelper
 */
public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final ActivityContext instance;

    public final int index;

    /**
     * Passed to the handler unchanged. As a boxed Integer it may be null.
     */
    public final Integer value;

    public DialogActionClickListener(ActivityContext handlerInstance, Integer data, int delegateIndex) {
        this.index = delegateIndex;
        this.value = data;
        this.instance = handlerInstance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is fixed at construction, so one listener always routes to the same handler.
        // Any value other than 0 picks onLocationSettingsClick.
        switch (this.index) {
            case 0:
                BluetoothLocationHelper.onAppSettingsClick(instance, this.value, dialogInterface, i);
                break;
            default:
                BluetoothLocationHelper.onLocationSettingsClick(
                        instance, this.value, dialogInterface, i);
                break;
        }
    }
}
