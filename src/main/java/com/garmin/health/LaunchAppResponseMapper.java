/*
 * Turns a launch-app protobuf response into a future for asynchronous transform chains, by casting
 * the input and delegating to ConnectIqAppManager.toLaunchFuture.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIConnectIQInstalledApps;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class LaunchAppResponseMapper
  implements AsyncFunction {
  @Override
  public final ListenableFuture apply(Object response) {
    return ConnectIqAppManager.toLaunchFuture((GDIConnectIQInstalledApps.LaunchAppResponse) response);
  }
}
