/*
 * Binds an ActivityContext and an Integer to a dialog button, so a click calls
 * BluetoothLocationHelper's Bluetooth permission handler for index 0 or its Bluetooth enable
 * handler otherwise.
 */
package com.garmin.health;

import android.content.DialogInterface;

/**
 * Dialog click listener that dispatches to one of two static {@link BluetoothLocationHelper}
 * handlers, selected by index.
 *
 * @see BluetoothLocationHelper
 */
public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {

    public final ActivityContext instance;

    public final int index;

    public final Integer value;

    /**
     * The index is the last parameter. The Integer is passed to the handler as given, so it may be
     * null.
     */
    public DialogChoiceClickListener(ActivityContext handlerInstance, Integer data, int delegateIndex) {
        this.index = delegateIndex;
        this.value = data;
        this.instance = handlerInstance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Every index other than 0 selects onBluetoothEnableClick, so a value such as 5 behaves
        // like 1.
        switch (this.index) {
            case 0:
                BluetoothLocationHelper.onBluetoothPermissionClick(
                        instance, this.value, dialogInterface, i);
                break;
            default:
                BluetoothLocationHelper.onBluetoothEnableClick(
                        instance, this.value, dialogInterface, i);
                break;
        }
    }
}
