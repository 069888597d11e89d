/*
 * Binds a Callback to a dialog button, so a click passes the callback, the dialog and the clicked
 * button to one of two BluetoothLocationHelper handlers.
 */
package com.garmin.health;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog click listener that hands a {@link Callback} to one of two static {@link
 * BluetoothLocationHelper} handlers, selected by index.
 *
 * @see BluetoothLocationHelper
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {

    public final Function0<Unit> callback;
    public final int index;

    /**
     * Unlike the other dialog listeners, the index comes second here and no ActivityContext or
     * Integer is held.
     */
    public DialogCancelClickListener(Function0<Unit> callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 goes to onCallbackNegativeClick; every other value, not only 1, goes to
        // onDismissCallbackClick.
        switch (index) {
            case 0:
                BluetoothLocationHelper.onCallbackNegativeClick(callback, dialogInterface, which);
                break;

            default:
                BluetoothLocationHelper.onDismissCallbackClick(callback, dialogInterface, which);
                break;
        }
    }
}
