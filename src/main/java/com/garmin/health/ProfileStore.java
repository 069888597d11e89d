/*
 * Restates the inherited profile-store operations with ListenableFuture results for listing, saving, fetching,
 * updating and deleting profiles; clearProfile alone returns nothing.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface ProfileStore extends ServiceContracts.ProfileStore {
    @Override
    ListenableFuture<List<DeviceFeatureSupport>> getAllProfiles();

    @Override
    ListenableFuture<Void> saveProfile(DeviceFeatureSupport deviceFeatureSupport);

    @Override
    ListenableFuture<DeviceFeatureSupport> getProfile(String str);

    @Override
    ListenableFuture<Void> updateProfile(DeviceFeatureSupport deviceFeatureSupport);

    @Override
    ListenableFuture<Void> deleteProfile(String str);

    @Override
    void clearProfile(String str);
}
