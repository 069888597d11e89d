/*
 * Checks DateTimeUtil's conversion from device seconds to Unix milliseconds, and its mapping from
 * TimeZone to ZoneId.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

public class DateTimeUtilTest {

    @Test
    public void deviceSecondsCountFromTheDeviceEpoch() {
        // Device second 0 is 631065600000 Unix ms, and each device second adds 1000, so 100 gives
        // 631065700000.
        assertEquals(631065600000L, DateTimeUtil.toEpochMillis(0));
        assertEquals(631065700000L, DateTimeUtil.toEpochMillis(100));
        long deviceNow = DateTimeUtil.currentGarminTime();
        long unixNow = System.currentTimeMillis() / 1000;
        // The device's current time and the system clock must agree within 2 seconds.
        assertEquals(unixNow, DateTimeUtil.toEpochMillis(deviceNow) / 1000, 2);
    }

    @Test
    public void timeZonesWithoutRulesFallBackToAZoneWithTheSameOffset() {
        assertEquals(ZoneId.of("Europe/Paris"), DateTimeUtil.toZoneId(TimeZone.getTimeZone("Europe/Paris")));
        // A zone whose id has no rules, two hours east and without daylight time.
        ZoneId zone = DateTimeUtil.toZoneId(new SimpleTimeZone(7_200_000, "Nowhere/Custom"));
        ZonedDateTime now = ZonedDateTime.now(zone);
        // 7_200_000 ms is two hours, so the fallback zone's offset is 7200 seconds.
        assertEquals(7200, now.getOffset().getTotalSeconds());
    }
}
