/*
 * Contract for file transfers: subscribeTypes registers type numbers for a device uuid,
 * startTransfer begins a transfer, and cancel stops it.
 */
package com.garmin.health;

import android.content.Context;

import java.util.Set;
import java.util.function.Consumer;

public interface FileTransferCallback {

  void subscribeTypes(String uuid, Set<Integer> types);

  void startTransfer(
    Context context,
    Callbacks callbacks,
    String tag,
    long transferId,
    Consumer<Boolean> progressCallback);

  void cancel();
}
