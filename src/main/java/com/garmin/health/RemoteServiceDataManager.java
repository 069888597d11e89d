/*
 * Declares a HealthDataManager subtype built from an Android Context, a RemoteGHService and a
 * SettableFuture<Void>.
 */
package com.garmin.health;

import android.content.Context;

public class RemoteServiceDataManager extends HealthDataManager {

    public RemoteServiceDataManager(Context context, RemoteGHService remoteService,
            com.google.common.util.concurrent.SettableFuture<Void> results) {
    }
}
