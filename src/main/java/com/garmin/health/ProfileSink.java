/*
 * Declares a RecordSink that also receives profile updates through a FitHandler.
 */
package com.garmin.health;

public interface ProfileSink extends RecordSink {
    void onProfileUpdate(FitHandler fitHandler);
}
