/*
 * Names each backend environment and the base URL its services use; several constants share one
 * URL, so the URL alone cannot tell them apart.
 */
package com.garmin.health;

public enum ServiceEnvironment {
    PROD("https://services.example"),
    CHINA("https://services-cn.example"),
    CHINA_TEST("https://services-cn.example"),
    TEST("https://servicestest.example"),
    STAGE("https://servicesstg.example"),
    DEMO("https://servicestest.example"),
    PINK("https://servicestest.example"),
    BLUE("https://servicestest.example"),
    RED("https://servicestest.example"),
    AQUA("https://servicestest.example"),
    MANGO("https://servicestest.example"),
    JADE("https://servicestest.example");

    ;

    
    private final String url;
    /**
     * Built once when the enum initializes; getAll returns this same object on every call.
     */
    private static final kotlin.enums.EnumEntries<ServiceEnvironment> allValues = kotlin.enums.EnumEntriesKt.enumEntries(values());

private ServiceEnvironment(String url){
    this.url = url;
}

    public static kotlin.enums.EnumEntries<ServiceEnvironment> getAll() {
        return allValues;
    }
    

public final String getUrl() {
    return this.url;
}

}
