/*
 * Wires notification forwarding into the SDK. It optionally starts the GNCS notification listener
 * service with permission hooks and notification settings. It then always registers a data source
 * that gives each connected device its notification record sinks. That data source contributes no
 * data points, and it supplies sinks only for devices whose model has a profile in the
 * RegisteredDeviceLookup. Two helpers register and unregister the receiver for permission-setup
 * broadcasts.
 */
package com.garmin.health;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.garmin.health.internal.InitArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is used to initialize gncs and add notification data handlers
 */
public class GncsInitializer {

  public static void initialize(final Context context,
                                final InitArgs args,
                                final ConnectionProxy connectionProxy,
                                final RegisteredDeviceLookup deviceProvider,
                                final ServiceContracts.NotificationPermissions permissions) {
    // The data source below is added even when setupGncs returns early because the service is not
    // used or the device is low on RAM.
    setupGncs(context, args, permissions);
    DeviceHandlerFactory datasource = new DeviceHandlerFactory() {
      @Override
      public List<ProtobufServiceHandler> createProtobufHandlers(DeviceInfo deviceInfo) {
        return Collections.emptyList();
      }

      @Override
      public List<GfdiConnectionHandler> createDataHandlers(DeviceInfo deviceInfo) {
        // When this model has no profile, no handlers are created and the device gets an empty
        // sink list.
        if(deviceProvider.getDevice(deviceInfo.getModelName()) == null) {
          Log.d("GncsInitializer", "Error, Profile Null, Can't Add Handlers");
          return Collections.emptyList();
        }

        // Copied into a new ArrayList, so the returned list is separate from the factory's
        // collection.
        return new ArrayList<>(NotificationHandlerFactory.createHandlers(deviceInfo, context));
      }
    };
    connectionProxy.addDataSource(datasource);
  }

  private static void setupGncs(Context context,
                                InitArgs args,
                                ServiceContracts.NotificationPermissions permissions) {
    if (args.isUsingNotificationService()) {
      // skip low-RAM devices up to API 29
      if (Build.VERSION.SDK_INT <= 29 && ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice()) {
        return;
      }
      // Both hooks delegate to the caller's permissions object, using the context captured from
      // initialize.
      NotificationAccessPromptCallback appCallback =
          new NotificationAccessPromptCallback() {
            @Override
            public boolean shouldAskPermissions() {
              return permissions.shouldAskPermissions(context);
            }

            @Override
            public void requestPermissions() {
              permissions.requestPermissions(context);
            }
          };

      com.garmin.android.gncs.GNCSListenerServiceConfig.ConfigBuilder builder =
          new com.garmin.android.gncs.GNCSListenerServiceConfig.ConfigBuilder();

      builder.setContext(context)
          .setAppCallback(appCallback)
          .setSmartNotificationsSupported(true)
          .setMusicControlsSupported(true);

      com.garmin.android.gncs.GNCSListenerService.init(builder);

      // These run after GNCSListenerService.init has been given the builder. Remote configuration
      // of smart notifications is turned off.
      NotificationSettings.getInstance().setSdkFilterMode(args.getNotificationConfigurationLevel());
      NotificationSettings.getInstance().setSdkPackageName(context.getPackageName());
      SmartNotificationsConfig.getInstance().setRemoteConfigEnabled(false);
    }
  }

  public static void registerPermissionsReceiver(Context context, PermissionsSetupReceiver permissionsSetupReceiver) {
    String componentName = PermissionUtil.getNotificationComponent(context);
    // The notification component name becomes the filter's action, and the broadcast permission
    // limits which senders reach the receiver.
    IntentFilter permissionsIntentFilter = new IntentFilter(componentName);
    String permission = PermissionUtil.getBroadcastPermission(context);

    BroadcastUtil.registerReceiver(context, permissionsSetupReceiver, permissionsIntentFilter, permission, null, true);
  }

  public static void unregisterPermissionsReceiver(Context context, PermissionsSetupReceiver permissionsSetupReceiver) {
    context.unregisterReceiver(permissionsSetupReceiver);
  }

}
