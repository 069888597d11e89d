package com.garmin.device.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmin.device.realtime.listeners.RealTimeDataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RealTimeDataManagerTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";

    private final List<RealTimeResult> heartRates = new ArrayList<>();
    private final List<RealTimeResult> stresses = new ArrayList<>();
    private final RealTimeDataListener heartRateListener = (mac, type, result) -> heartRates.add(result);
    private final RealTimeDataListener stressListener = (mac, type, result) -> stresses.add(result);

    @Before
    public void configure() {
        RealTimeDataManager.configureInstance();
    }

    @Test
    public void messageIsParsedAndDeliveredToTheListenersOfItsTypeOnly() {
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener(heartRateListener, RealTimeDataType.HEART_RATE, WATCH);
        manager.addListener(stressListener, RealTimeDataType.STRESS, WATCH);

        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, 72, 55, (byte) 255, (byte) 0xB4});

        assertEquals(1, heartRates.size());
        assertTrue(stresses.isEmpty());
        RealTimeHeartRate heartRate = heartRates.get(0).getHeartRate();
        assertEquals(RealTimeDataType.HEART_RATE, heartRates.get(0).getDataType());
        assertEquals(72, heartRate.getCurrentHeartRate());
        assertEquals(55, heartRate.getCurrentRestingHeartRate());
        assertEquals(-1, heartRate.getDailyLowHeartRate());
        assertEquals(180, heartRate.getDailyHighHeartRate());

        manager.handleMessage(WATCH, RealTimeDataType.STRESS, new byte[] {42, 0, 1});
        assertEquals(42, stresses.get(0).getStress().getStressScore());
    }

    @Test
    public void malformedMessageAndRemovedListenerDeliverNothing() {
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener(heartRateListener, RealTimeDataType.HEART_RATE, WATCH);

        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, 72});
        assertTrue(heartRates.isEmpty());

        manager.removeListener(heartRateListener, RealTimeDataType.HEART_RATE, WATCH);
        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, 72, 55, 50, 90});
        assertTrue(heartRates.isEmpty());
    }
}
