package com.garmin.health;

import static com.garmin.health.licensing.LicenseProto.RealTimeFeature.REAL_TIME_HEART_RATE;
import static com.garmin.health.licensing.LicenseProto.RealTimeFeature.REAL_TIME_HEART_RATE_VARIABILITY;
import static com.garmin.health.licensing.LicenseProto.RealTimeFeature.REAL_TIME_STRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;

import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseProto;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Behind the licence check: the SDK's service, holding the ControlCenter that its start builds once
 * the check has passed, answers liveness probes, is rebound by the app side and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class GarminHealthServiceTest {

    /** The app's real-time grants; the process's ControlCenter, whichever test makes it last, holds them. */
    private static final List<LicenseProto.RealTimeFeature> REAL_TIME = List.of(REAL_TIME_HEART_RATE,
            REAL_TIME_STRESS, REAL_TIME_HEART_RATE_VARIABILITY);

    /** Runs a blocking SDK call off the main thread while the main looper delivers its callbacks. */
    static <T> T offMain(Callable<T> call) throws Exception {
        ListenableFuture<T> future = com.google.common.util.concurrent.MoreExecutors
                .listeningDecorator(Executors.newSingleThreadExecutor()).submit(call);
        while (!future.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return future.get();
    }

    @Test
    public void serviceStartedBehindTheCheckIsAliveBoundAndStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The arguments InitArgsFactory builds from a licence granting the app's real-time data, as
        // onStartCommand marks them for the service.
        InitArgs args = InitArgsFactory.buildInitArgs(app, "licence",
                InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION)).toBuilder().setService(true)
                .setFeatureSets(null, REAL_TIME, null).build();
        Intent start = new Intent(app, GarminHealthService.class).putExtra("com.garmin.health.ARGS_EXTRA", args);
        ServiceController<GarminHealthService> controller = Robolectric.buildService(GarminHealthService.class, start).create();
        GarminHealthService service = controller.get();
        assertEquals(Boolean.FALSE, offMain(() -> AbstractGarminHealthService.isServiceAlive(app)));

        // What onStartCommand does once GarminHealthInitializer's check has passed.
        service.controlCenter = ControlCenter.initialize(service, null, args);
        AbstractGarminHealthService.AliveResponder.register(app);
        assertNotNull(service.controlCenter.getDeviceManager());
        assertNotNull(service.controlCenter.getRuntime());
        assertEquals(Boolean.TRUE, offMain(() -> AbstractGarminHealthService.isServiceAlive(app)));

        // A second start finds the ControlCenter and announces it again with its own arguments.
        controller.startCommand(0, 2);
        Intent announced = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> AbstractGarminHealthService.SERVICE_START.equals(i.getAction()))
                .reduce((first, second) -> second).orElseThrow();
        InitArgs echoed = announced.getParcelableExtra("com.garmin.health.INIT_ARGS_EXTRA");
        assertEquals(args.getRealTimeFeatures(), echoed.getRealTimeFeatures());

        // The app side rebinds to the running service and gets its own ControlCenter over the binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GarminHealthService.class), service.onBind(start));
        HealthServiceConnection connection = HealthServiceConnection.create(app, () -> null);
        ControlCenter bound = offMain(() -> connection.bind(app, echoed));
        assertTrue(connection.isBound());
        assertTrue(bound.getDeviceManager() instanceof com.garmin.health.service.AbstractServiceDeviceManager);
        assertSame(echoed, connection.getInitArgs());

        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

        controller.destroy();
        assertEquals(Boolean.FALSE, offMain(() -> AbstractGarminHealthService.isServiceAlive(app)));
    }

    @Test
    public void loggedDataAnswersOnlyWhatThePassedLicenceGrants() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitArgs refused = InitArgsFactory.buildInitArgs(app, "licence",
                InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION));
        // The lists LicenseValidator keeps from a licence that passed, as InitArgsFactory hands them on.
        LicenseProto.License passed = LicenseProto.License.newBuilder()
                .addAllEnabledRealTimeFeatures(REAL_TIME)
                .addEnabledLoggingFeatures(LicenseProto.LoggingFeature.values()[0])
                .build();
        InitArgs licensed = refused.toBuilder().setFeatureSets(passed.getEnabledFeaturesList(),
                passed.getEnabledRealTimeFeaturesList(), passed.getEnabledLoggingFeaturesList()).build();

        AtomicReference<Boolean> unlicensedAnswer = new AtomicReference<>();
        ControlCenter.initialize(app, () -> app, refused).getRuntime().writeLog("AA:BB:CC:DD:EE:FF", 0L, 100L, unlicensedAnswer::set);
        assertEquals(Boolean.FALSE, unlicensedAnswer.get());

        // With the logging grant the range goes to the database on a worker, and the answer comes later.
        AtomicReference<Boolean> licensedAnswer = new AtomicReference<>();
        ControlCenter.initialize(app, () -> app, licensed).getRuntime().writeLog("AA:BB:CC:DD:EE:FF", 0L, 100L, licensedAnswer::set);
        assertNull(licensedAnswer.get());
        for (int i = 0; i < 4000 && licensedAnswer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull(licensedAnswer.get());
    }

    @Test
    public void sessionCheckClearsRegistrationsOnlyForANewClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitArgs args = InitArgsFactory.buildInitArgs(app, "licence",
                InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION)).toBuilder().setService(true).build();
        GarminHealthService service = Robolectric.buildService(GarminHealthService.class).create().get();
        service.controlCenter = ControlCenter.initialize(service, null, args);
        RemoteGHService stub = (RemoteGHService) service.onBind(new Intent(app, GarminHealthService.class));
        stub.isSessionActive(1L);
        AbstractGarminHealthService.pendingFutures.put(7L, SettableFuture.create());

        // The same client checking again keeps what it registered; a client with a new id does not.
        stub.isSessionActive(1L);
        assertTrue(AbstractGarminHealthService.pendingFutures.containsKey(7L));
        stub.isSessionActive(2L);
        assertFalse(AbstractGarminHealthService.pendingFutures.containsKey(7L));
    }
}
