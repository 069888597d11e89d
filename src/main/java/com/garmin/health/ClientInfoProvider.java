/*
 * What the OMT analytics pipeline asks of its host: the application context, the client's identity,
 * the server environment and whether the app is visible or the user opted out.
 */
package com.garmin.health;

import android.content.Context;

public interface ClientInfoProvider {

    Context getContext();

    OmtClientInfo getClientInfo();

    ServerEnvironment getSettings();

    default boolean isAppVisible() {
        return false;
    }

    default boolean isOptedOut() {
        return false;
    }
}
