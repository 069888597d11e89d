/*
 * Converts between Unix time and a seconds count that starts 631065600 seconds after the Unix
 * epoch. It also maps a java.util.TimeZone onto a java.time ZoneId and formats a raw offset as a
 * GMT string.
 */
package com.garmin.health;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.zone.ZoneRulesException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    private static final int MILLIS_PER_HOUR = 3600000;

    private static final int MILLIS_PER_MINUTE = 60000;

    private static final int DAYS_IN_20_YEARS = 7304;

    private static final int GARMIN_EPOCH_OFFSET_SECONDS = 631065600;

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("GFDI#DateTimeUtil");

    public static long toEpochMillis(long seconds) {
        // The offset is added before scaling to milliseconds, so 0 gives 631065600000 and 100
        // gives 631065700000.
        return (seconds + GARMIN_EPOCH_OFFSET_SECONDS) * 1000L;
    }

    public static ZoneId toZoneId(TimeZone timeZone) {
        String tzId = timeZone.getID();
        try {
            return ZoneId.of(tzId);
        }
        catch (ZoneRulesException e) {
            LOG.debug(e.getMessage());
            String fallbackId = "UTC";
            // When the ID has no rules, a fixed zone named UTC plus the raw offset is built. For
            // example, 7200000 ms gives 7200 seconds and UTC+02:00, which serves as the reference
            // for the search below.
            ZoneId fallbackZoneId = ZoneId.ofOffset(fallbackId, ZoneOffset.ofTotalSeconds(timeZone.getRawOffset() / 1000));
            ZonedDateTime now = ZonedDateTime.now(fallbackZoneId);

            // Returns the first available zone whose current offset equals the reference and whose
            // daylight comparison matches. The zone ID set has no fixed iteration order, so which
            // of several matches wins can vary.
            for (String id : ZoneId.getAvailableZoneIds()) {
                ZoneId altZoneId = ZoneId.of(id);
                try {
                    if (now.withZoneSameInstant(altZoneId).getOffset().equals(now.getOffset()) &&
                            timeZone.inDaylightTime(Date.from(now.toInstant())) ==
                            timeZone.inDaylightTime(Date.from(now.withZoneSameInstant(altZoneId).toInstant()))) {
                        LOG.debug("Use alternate time zone: " + altZoneId);
                        return altZoneId;
                    }
                }
                catch (ZoneRulesException ignored) {
                }
            }

            LOG.warn("No alternate time zone found. Use fallback time zone instead: " + fallbackZoneId);
            return fallbackZoneId;
        }
    }

    public static int currentGarminTime() {
        long unixTime = System.currentTimeMillis() / 1000;
        // The offset is subtracted from the Unix seconds before the cast, so Unix time 631065700
        // gives 100.
        return (int)(unixTime - GARMIN_EPOCH_OFFSET_SECONDS);
    }

    private static String formatGmtOffset(TimeZone timeZone) {
        // The offset is split from its absolute value and the sign is added back. For example,
        // -16200000 ms gives hours 4, minutes 30 and "GMT-04:30".
        int hours = Math.abs(timeZone.getRawOffset()) / MILLIS_PER_HOUR;
        int minutes = (Math.abs(timeZone.getRawOffset()) / MILLIS_PER_MINUTE) % 60;

        return String.format(
                Locale.ROOT,
                "GMT%c%02d:%02d",
                timeZone.getRawOffset() >= 0 ? '+' : '-',
                hours,
                minutes);
    }
}
