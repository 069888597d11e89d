/*
 * Names each server environment with its SSO and API host names. Several test environments share
 * one SSO host and differ only in API host, and CHINA_TEST uses the same hosts as CHINA.
 */
package com.garmin.health;

public enum ServerEnvironment {
    PROD ("sso.prod.example",        "api.prod.example"),
    CHINA ("sso.cn.example",        "api.cn.example"),
    CHINA_TEST ("sso.cn.example",   "api.cn.example"),
    TEST ("sso.test.example",    "api.test.example"),
    STAGE ("sso.stage.example",    "api.stage.example"),
    DEMO ("sso.test.example",    "api.demo.example"),
    PINK ("sso.test.example",    "api.pink.example"),
    BLUE ("sso.test.example",    "api.blue.example"),
    RED ("sso.test.example",     "api.red.example"),
    AQUA ("sso.test.example",    "api.aqua.example"),
    MANGO ("sso.test.example",   "api.mango.example"),
    JADE ("sso.test.example",    "api.jade.example");

    public String ssoHost;
    public String apiHost;

    ServerEnvironment(String ssoHost, String apiHost) {
        this.ssoHost = ssoHost;
        this.apiHost = apiHost;
    }
}
