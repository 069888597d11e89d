/*
 * Restates the inherited profile-store operations with y_2 results for listing, saving, fetching,
 * updating and deleting profiles; clearProfile alone returns nothing.
 */
package com.garmin.health;

import com.google.common.util.concurrent.y_2;

import java.util.List;

public interface ProfileStore extends ServiceContracts.ProfileStore {
    @Override
    y_2<List<DeviceFeatureSupport>> getAllProfiles();

    @Override
    y_2<Void> saveProfile(DeviceFeatureSupport deviceFeatureSupport);

    @Override
    y_2<DeviceFeatureSupport> getProfile(String str);

    @Override
    y_2<Void> updateProfile(DeviceFeatureSupport deviceFeatureSupport);

    @Override
    y_2<Void> deleteProfile(String str);

    @Override
    void clearProfile(String str);
}
