package com.valnevan.multi;

import static org.junit.Assert.assertEquals;

import com.garmin.health.DeviceManagerTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.watch.WatchStandIn;

/** The watch's connection state as the front end, listening on the activity, gets it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityConnectionStateTest {
    @Test
    public void thePairedWatchConnectingAndDroppingItsLinkReachesTheFrontEndInOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(activity);
        // The front end listens before the SDK is up, as it may when the app opens.
        List<Object> states = new CopyOnWriteArrayList<>();
        activity.onListen(null, states::add);
        DeviceManagerTest.createManager(activity);

        DeviceManagerTest.waitFor(() -> states.contains("CONNECTED"));
        watch.dropLink(8);
        DeviceManagerTest.waitFor(() -> states.size() > 1);
        assertEquals(List.of("CONNECTED", "DISCONNECTED"), states.subList(0, 2));
    }
}
