/*
 * Maps a device model to its SetupType. The Index S2 smart scale, the model that
 * FeatureSupportManager leaves out of the feature queries and that gets the simple-setup gym mode,
 * uses simple setup; every other model uses the standard setup.
 */
package com.garmin.health;

public final class ModelSetupTypes {
    private ModelSetupTypes() {
    }

    public static SetupType getSetupType(DeviceModel model) {
        // Matched by enum name, as FeatureSupportManager and the device manager match this model.
        return model != null && model.name().equals("INDEX_S2_SMART_SCALE")
                ? SetupType.SIMPLE_SETUP
                : SetupType.STANDARD_SETUP;
    }
}
