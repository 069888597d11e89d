/*
 * Drives the real-time manager singleton with raw byte messages for one watch address and checks
 * what its listeners receive. Listeners register per data type and address. handleMessage parses
 * the bytes with the layout of the type given and calls only that type's listeners, once for each
 * message it accepts. Messages that are too short, or that it rejects, reach nobody.
 * configureInstance runs before each test.
 */
package com.garmin.device.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmin.device.realtime.listeners.RealTimeDataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RealTimeDataManagerTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:FF";

    /**
     * JUnit creates a new test instance for each test method, so these lists start empty in every
     * test.
     */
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

        // After the leading 0 come the current rate 72 and the resting rate 55. The daily low of
        // 255 comes out as -1, and the daily high 0xB4 is 180.
        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, 72, 55, (byte) 255, (byte) 0xB4});

        assertEquals(1, heartRates.size());
        // The stress listener is registered for the same watch, but a heart-rate message never
        // reaches it.
        assertTrue(stresses.isEmpty());
        RealTimeHeartRate heartRate = heartRates.get(0).getHeartRate();
        assertEquals(RealTimeDataType.HEART_RATE, heartRates.get(0).getDataType());
        assertEquals(72, heartRate.getCurrentHeartRate());
        assertEquals(55, heartRate.getCurrentRestingHeartRate());
        assertEquals(-1, heartRate.getDailyLowHeartRate());
        assertEquals(180, heartRate.getDailyHighHeartRate());

        // The score of 42 is in the first byte.
        manager.handleMessage(WATCH, RealTimeDataType.STRESS, new byte[] {42, 0, 1});
        assertEquals(42, stresses.get(0).getStress().getStressScore());
    }

    @Test
    public void malformedMessageAndRemovedListenerDeliverNothing() {
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener(heartRateListener, RealTimeDataType.HEART_RATE, WATCH);

        // Two bytes end before the resting rate. The message is dropped rather than delivered
        // partly filled.
        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, 72});
        assertTrue(heartRates.isEmpty());

        manager.removeListener(heartRateListener, RealTimeDataType.HEART_RATE, WATCH);
        // These five bytes are well formed, yet nothing arrives once the listener is removed.
        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE, new byte[] {0, 72, 55, 50, 90});
        assertTrue(heartRates.isEmpty());
    }

    @Test
    public void otherTypesAreParsedFromTheirOwnLayouts() {
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        List<RealTimeResult> results = new ArrayList<>();
        // There is one listener per type, all adding to one list. Each accepted message therefore
        // adds one result, and the indexes follow message order.
        for (RealTimeDataType type : RealTimeDataType.values()) {
            manager.addListener((mac, dataType, result) -> results.add(result), type, WATCH);
        }

        // Little-endian 16-bit: 0x2C + 0x01 * 256 = 300.
        manager.handleMessage(WATCH, RealTimeDataType.HEART_RATE_VARIABILITY, new byte[] {0x2C, 0x01});
        assertEquals(300, results.get(0).getHeartRateVariability().getHeartRateVariability());

        // Two little-endian 32-bit words: 0x2710 is 10000 steps and 0x1388 is a goal of 5000. The
        // second message stops after the count, so its goal reads -1.
        manager.handleMessage(WATCH, RealTimeDataType.STEPS, new byte[] {0x10, 0x27, 0, 0, (byte) 0x88, 0x13, 0, 0});
        manager.handleMessage(WATCH, RealTimeDataType.STEPS, new byte[] {0x10, 0x27, 0, 0});
        assertEquals(10000, results.get(1).getSteps().getCurrentStepCount());
        assertEquals(5000, results.get(1).getSteps().getCurrentStepGoal());
        assertEquals(-1, results.get(2).getSteps().getCurrentStepGoal());

        // The total 0x640 is 1600. The expected resting value of 1400 is that total less the 200
        // in the second word.
        manager.handleMessage(WATCH, RealTimeDataType.CALORIES, new byte[] {0x40, 0x06, 0, 0, (byte) 0xC8, 0, 0, 0});
        assertEquals(1600, results.get(3).getCalories().getCurrentTotalCalories());
        assertEquals(1400, results.get(3).getCalories().getCurrentRestingCalories());

        // A reading byte of 200 yields -1. The all-0xFF message adds no result at all, which the
        // size check of five confirms.
        manager.handleMessage(WATCH, RealTimeDataType.SPO2, new byte[] {(byte) 0xC8, 0, 0, 0, 0});
        manager.handleMessage(WATCH, RealTimeDataType.SPO2, new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        assertEquals(-1, results.get(4).getSpo2().getSpo2Reading());
        assertEquals(5, results.size());
    }

    @Test
    public void respirationReservedReadingsAreInvalid() {
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        List<RealTimeResult> results = new ArrayList<>();
        manager.addListener((mac, type, result) -> results.add(result), RealTimeDataType.RESPIRATION, WATCH);

        // 16 is an ordinary rate. The reserved INVALID_OFF_WRIST value is kept as the rate but
        // marked not valid.
        manager.handleMessage(WATCH, RealTimeDataType.RESPIRATION, new byte[] {16});
        manager.handleMessage(WATCH, RealTimeDataType.RESPIRATION, new byte[] {(byte) RealTimeRespiration.INVALID_OFF_WRIST});
        assertTrue(results.get(0).getRespiration().isValid());
        assertEquals(RealTimeRespiration.INVALID_OFF_WRIST, results.get(1).getRespiration().getRespirationRate());
        assertFalse(results.get(1).getRespiration().isValid());
    }

    @Test
    public void stressReadingIsValidOnlyWithANonNegativeIndex() {
        RealTimeDataManager manager = RealTimeDataManager.getInstance();
        manager.addListener(stressListener, RealTimeDataType.STRESS, WATCH);

        // The third byte is the index: 1 is valid, while 0xFF, read as a signed byte, is -1 and is
        // not.
        manager.handleMessage(WATCH, RealTimeDataType.STRESS, new byte[] {42, 0, 1});
        manager.handleMessage(WATCH, RealTimeDataType.STRESS, new byte[] {42, 0, (byte) 0xFF});
        assertTrue(stresses.get(0).getStress().isValid());
        assertFalse(stresses.get(1).getStress().isValid());
    }
}
