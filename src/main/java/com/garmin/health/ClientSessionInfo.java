/*
 * Deprecated contract that supplies the server environment, client info for analytics, and whether
 * analytics is enabled.
 */
package com.garmin.health;

import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo;

@Deprecated
public interface ClientSessionInfo {

  ServerEnvironment getSession();

  ClientInfo getClientInfo();

  boolean isAnalyticsEnabled();

}
