/*
 * Checks under Robolectric, with the application as context, that DistanceFormatter gives N for
 * 350 and SE for 130, and that getDirectionName, which takes an int rather than a float, gives W
 * for 0xC000.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistanceFormatterTest {
    @Test
    public void compassDirectionComesFromTheAppsStrings() {
        Context context = RuntimeEnvironment.getApplication();
        DistanceFormatter formatter = new DistanceFormatter();
        assertEquals("N", formatter.getCompassDirection(context, 350f));
        assertEquals("SE", formatter.getCompassDirection(context, 130f));
        assertEquals("W", formatter.getDirectionName(context, 0xC000));
    }
}
