/*
 * Text form of one notification action in the ACTIONS attribute sent to the device: the action id
 * (the id the device sends back in a perform-android-action command), a colon, then the title.
 * A positive formatOptions caps the title at that many characters; 0 leaves it whole.
 */
package com.garmin.health;

public final class AttributeFormatter {

    private AttributeFormatter() {
    }

    public static String format(GNCSNotificationAction action, int formatOptions) {
        String title = action.title;
        if (formatOptions > 0 && title.length() > formatOptions) {
            title = title.substring(0, formatOptions);
        }
        return action.id + ":" + title;
    }
}
