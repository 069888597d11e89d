/*
 * Item callback extended with one notification carrying a String and a TransferItem.
 */
package com.garmin.health;

public interface PropertyListener extends FileTransferService.ItemCallback {
    void onValueChanged(String str, TransferItem transferItem);
}
