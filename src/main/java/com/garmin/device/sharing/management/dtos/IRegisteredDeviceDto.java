/*
 * Describes a registered device as a Parcelable with string getters and a numeric device id. It
 * also defines the key names for these fields twice with identical values: once as interface
 * constants and once in the nested Keys holder, which is reachable through the KEYS singleton.
 */
package com.garmin.device.sharing.management.dtos;

import android.os.Parcelable;

public interface IRegisteredDeviceDto extends Parcelable {
    String APPLICATION_KEY = "applicationKey";
    String PART_NUMBER = "partNumber";
    String PRODUCT_DISPLAY_NAME = "productDisplayName";
    String IMAGE_URL = "imageUrl";
    String DEVICE_ID = "deviceId";
    String DISPLAY_NAME = "displayName";
    /**
     * Gives access to the same key names through an object reference; Keys has a private
     * constructor, so this is its only instance.
     */
    Keys KEYS = Keys.INSTANCE;

    String getApplicationKey();
    String getProductDisplayName();
    String getImageUrl();
    String getDisplayName();
    /**
     * The id is a primitive long, so unlike the string getters it cannot return null.
     */
    long getDeviceId();
    String getPartNumber();
    String getProductName();

    /**
     * Each value here must stay identical to the interface constant of the same name.
     */
    final class Keys {
        public static final String APPLICATION_KEY = "applicationKey";
        public static final String PART_NUMBER = "partNumber";
        public static final String PRODUCT_DISPLAY_NAME = "productDisplayName";
        public static final String IMAGE_URL = "imageUrl";
        static final Keys INSTANCE = new Keys();
        public static final String DEVICE_ID = "deviceId";
        public static final String DISPLAY_NAME = "displayName";

        private Keys() {}
    }
}
