/*
 * Lists the OMT server environments, each with a root URL, and maps them onto ServerEnvironment.
 * LOOKUP is built once from values() when the enum initialises and is shared through getLookup.
 */
package com.garmin.health;

/**
 * Enumerates servers to be used for OMT
 */
public enum OmtServer {

   /** Prod Environment */
   PROD("https://omt.vendor.example"),

   /** Prod China Environment */
   CHINA("https://omt-cn.vendor.example"),

   /** Prod Test Environment for China Testing */
   CHINA_TEST("https://omt-cn.vendor.example"),

   /** DEMO Environment */
   DEMO("https://omtdemo.vendor.example"),

   /** Test Environment */
   TEST("https://omttest.vendor.example"),

   /** Stage Environment */
   STAGE("https://omtstg.vendor.example");

   private static final Converter.ImmutableList<OmtServer> LOOKUP = EnumConverters.make(values());
   /** Setting that points every environment at another OMT server (a local one for runs and tests). */
   public static final String BASE_URL_PROPERTY = "com.valnevan.multi.omt";
   private final String baseUrl;

   /**
    * Initializes OmtServer type for the given baseUrl
    *
    * @param baseUrl root URL
    */
   OmtServer(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   public static Converter.ImmutableList<OmtServer> getLookup() {
      return LOOKUP;
   }

   /**
    * Gets baseUrl of this OmtServer.
    *
    * @return baseUrl
    */
   public final String getBaseUrl() {
      return System.getProperty(BASE_URL_PROPERTY, baseUrl);
   }

   /**
    * TEST and STAGE both map to ServerEnvironment.TEST, and the default branch sends any constant
    * without its own case there as well. A new constant that needs another environment must get
    * its own case.
    */
   public final ServerEnvironment toEnvironment() {
      switch (this) {
         case PROD:
            return ServerEnvironment.PROD;
         case CHINA:
            return ServerEnvironment.CHINA;
         case CHINA_TEST:
            return ServerEnvironment.CHINA_TEST;
         case DEMO:
            return ServerEnvironment.DEMO;
         case TEST:
         case STAGE:
         default:
            return ServerEnvironment.TEST;
      }
   }
}
