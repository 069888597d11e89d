/*
 * Names each cloud service by a pair of host names, the default one and the China-region one, read
 * directly through the public host and chinaHost fields.
 */
package com.garmin.health;

/**
 * Cloud service hosts, each with its China-region counterpart.
 */
 public enum ServiceHost {
  GARMIN("assets.vendor.example", "assets.vendor-cn.example"),
  GARMIN_SERVICES("api.vendor.example", "api.vendor-cn.example"),
  GARMIN_ATP_GATEWAY("gateway.vendor.example", "gateway.vendor-cn.example"),
  GARMIN_ATP_GATEWAY_TEST("gateway-test.vendor.example", "gateway-test.vendor-cn.example"),
  GARMIN_VIDEO("media.vendor.example", "media.vendor-cn.example");

  public String host;
  public String chinaHost;

  ServiceHost(String host, String chinaHost){
    this.host = host;
    this.chinaHost = chinaHost;
  }
}
