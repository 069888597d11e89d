/*
 * Declares a GfdiConnectionHandler that also receives profile updates through a FitHandler.
 */
package com.garmin.health;

public interface ProfileSink extends GfdiConnectionHandler {
    void onProfileUpdate(FitHandler fitHandler);
}
