/*
 * Log helpers of the sync library: the per-operation log tag (prefix, name and device id), the
 * device prefix put before a manager's messages, and an outcome line logged as an error when the
 * step failed and as info otherwise.
 */
package com.garmin.health;

import org.slf4j.Logger;

public final class LogUtil {

    private LogUtil() {
    }

    /** For prefix "SYNC#", name "Upload" and id 42 the tag is "SYNC#Upload[42]". */
    public static String buildTag(String prefix, String name, long deviceId) {
        return prefix + name + "[" + deviceId + "]";
    }

    /** "[42] " for device 42. */
    public static String forDevice(long deviceId) {
        return "[" + deviceId + "] ";
    }

    public static void logOutcome(Logger logger, String message, boolean failed) {
        if (failed) {
            logger.error(message);
        } else {
            logger.info(message);
        }
    }
}
