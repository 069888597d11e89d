package com.valnevan.multi;

import static com.garmin.health.licensing.LicenseProto.RealTimeFeature.REAL_TIME_HEART_RATE;
import static com.garmin.health.licensing.LicenseProto.RealTimeFeature.REAL_TIME_HEART_RATE_VARIABILITY;
import static com.garmin.health.licensing.LicenseProto.RealTimeFeature.REAL_TIME_STRESS;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garmin.health.CompanionMode;
import com.garmin.health.ConfigurationManager;
import com.garmin.health.ControlCenter;
import com.garmin.health.DeviceManager;
import com.garmin.health.internal.InitArgs;

import java.util.List;
import java.util.function.Supplier;

/**
 * The SDK's classes as its initialization creates them once the licence check has passed
 * (GarminHealthInitializer.create): the check itself refuses every key we hold. The licence's
 * grants are the real-time heart rate, stress and HRV the app streams; the rest is what
 * InitArgsFactory sets by default, reconnecting paired devices automatically. Once per process, as
 * initialization runs once.
 */
public final class SdkBehindTheCheck {
    public static DeviceManager deviceManager(Context context) throws Exception {
        return deviceManager(context, () -> context);
    }

    /** As above, with the partner app's activity context as the SDK asks for it (companion devices). */
    public static DeviceManager deviceManager(Context context, Supplier<Context> activityContext) throws Exception {
        InitArgs initArgs = InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION).setBase64License("our-key")
                .setAppId(1L).setDefaultPersistentConnection(ConfigurationManager.getReconnectAutomaticallyByDefault())
                .setFilesDirPath(context.getFilesDir().getAbsolutePath())
                .setFeatureSets(null, List.of(REAL_TIME_HEART_RATE, REAL_TIME_STRESS, REAL_TIME_HEART_RATE_VARIABILITY), null)
                .build();
        if (!ControlCenter.isInitialized()) {
            // A phone with Bluetooth: the SDK's connection manager opens links only where the phone has it.
            shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
            shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            ControlCenter.initialize(context, activityContext, initArgs);
        }
        return DeviceManager.getDeviceManager();
    }
}
