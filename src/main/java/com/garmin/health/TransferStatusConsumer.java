/*
 * Consumer that casts each value to a TransferStatus and forwards it to
 * SendDataSourceCoroutine.handleTransferStatus.
 */
package com.garmin.health;

import java.util.function.Consumer;

public final class TransferStatusConsumer implements Consumer {

    @Override
    public final void accept(Object value) {
        SendDataSourceCoroutine.handleTransferStatus((DataTransferQueue.TransferStatus) value);
    }
}
