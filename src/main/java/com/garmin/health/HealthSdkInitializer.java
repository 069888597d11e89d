/*
 * Holds the SDK's device manager, data manager and init arguments, and provides static factories
 * that build the service, the device manager and the control-center delegate. createSdkContext
 * builds the HealthDataService that createDeviceManager then takes as input, and
 * instantiateDelegate loads the delegate class by name through reflection. Subclasses get the
 * shared objects from the public constructor, and init arguments are set separately through
 * setInitArgs.
 */
package com.garmin.health;

import android.content.Context;
import android.util.Pair;

import com.garmin.health.internal.InitArgs;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Supplier;

public abstract class HealthSdkInitializer {
    private static final ClassLogger LOG = ClassLogger.forClass(HealthSdkInitializer.class);
    protected DeviceSyncManager session;
    protected InitArgs initArgs;
    protected DeviceManager deviceManager;
    protected HealthDataManager runtime;
    protected final CompanionPairing contextProvider;

    /**
     * Wraps the supplier in a CompanionPairing and hands the context to AppManager.
     * Both happen for every instance, because the public constructor chains here.
     */
    private HealthSdkInitializer(Context context, InitArgs initArgs, Supplier<Context> supplier) {
        contextProvider = new CompanionPairing(supplier);
        AppManager.INSTANCE.initialize(context);
    }
    
    public HealthDataManager getRuntime() {
        return this.runtime;
    }
    
    /**
     * Builds a ChannelFactory, a DeviceSyncManager around the service, and a DeviceManager over
     * that sync manager. The pair's second element is the sync manager, returned as
     * LifecycleCallbacks.
     */
    public static Pair<DeviceManager, LifecycleCallbacks> createDeviceManager(HealthDataService service, Context context, InitArgs initArgs, com.google.common.util.concurrent.SettableFuture<DeviceDefinitionProvider> dependency) throws GarminHealthInitializationException {
        DeviceManager deviceManager;
        ChannelFactory channelFactory = new ChannelFactory();
        DeviceSyncManager syncManager = new DeviceSyncManager(service, context, initArgs, channelFactory, dependency);
        return new Pair(deviceManager = new DeviceManager(syncManager, service), syncManager);
    }
    
    public HealthSdkInitializer(Context context, InitArgs initArgs, DeviceManager deviceManager, HealthDataManager runtime, Supplier<Context> supplier) {
        // Chaining first ensures the context is registered before the managers are stored. The
        // session field is not set by either constructor.
        this(context, initArgs, supplier);
        this.deviceManager = deviceManager;
        this.runtime = runtime;
    }
    
    /**
     * The database managers must exist before the service because its constructor takes them. The
     * same service object fills both halves of the pair.
     */
    public static Pair<HealthDataService, LifecycleCallbacks> createSdkContext(Context context, InitArgs initArgs) throws GarminHealthInitializationException {
        BaseHealthDataService.DatabaseManagers databaseManagers;
        HealthDataService service;
        databaseManagers = HealthDataService.createInitializer(context, initArgs);
        return new Pair((service = new HealthDataService(context, initArgs, databaseManagers)), service);
    }
    
    /**
     * Loads GarminHealthInitializer by name through this class's loader, opens its (Context,
     * String) constructor, passes the base64 license, and returns the delegate's create result.
     */
    public static ControlCenter instantiateDelegate(Context context, Supplier<Context> supplier, InitArgs initArgs) throws GarminHealthInitializationException {
        LOG.debug("icc()");
        HealthInitializer initializer=null;
        try {
            ClassLoader classLoader = HealthSdkInitializer.class.getClassLoader();
            // A null class loader cannot load the delegate, so initialization stops here with
            // AssertionError.
            if (classLoader == null) {
                throw new AssertionError("ClassLoader could not be found.");
            } else {

                Class<?> cl = classLoader.loadClass("com.garmin.health.GarminHealthInitializer");
                Constructor<?> co = cl.getDeclaredConstructor(Context.class, String.class);
                // setAccessible lets a non-public constructor be invoked.
                co.setAccessible(true);
                initializer = (HealthInitializer) co.newInstance(context,initArgs.getBase64License());
            }
        } catch (ClassNotFoundException ex) {
            LOG.error("Error Initializing the Garmin Health SDK", ex);
            throw new AssertionError("Failed to load GarminHealthDelegate implementation");
        } catch (NoSuchMethodException ex2) {
            LOG.error("Error Initializing the Garmin Health SDK", ex2);
            throw new AssertionError("Failed to load GarminHealthDelegate implementation. Constructor not found.");
        } catch (IllegalAccessException ex3) {
            LOG.error("Error Initializing the Garmin Health SDK", ex3);
            throw new AssertionError("Failed to load GarminHealthDelegate implementation. Constructor is inaccessible.");
        } catch (InstantiationException ex4) {
            LOG.error("Error Initializing the Garmin Health SDK", ex4);
            throw new AssertionError("Failed to load GarminHealthDelegate implementation. Class is abstract.");
        } catch (InvocationTargetException ex5) {
            LOG.error("Error Initializing the Garmin Health SDK", ex5);
            // A GarminHealthInitializationException thrown by the delegate constructor is
            // unwrapped and rethrown, so callers see the declared exception instead of the
            // reflective wrapper.
            if (ex5.getCause() instanceof GarminHealthInitializationException) {
                throw (GarminHealthInitializationException)ex5.getCause();
            } else {
                throw new AssertionError("Failed to load GarminHealthDelegate implementation. Constructor threw unexpected exception:" + ex5.getCause().getMessage());
            }
        }

        // Reached only after successful construction, because every catch branch throws.
        return initializer.create(context,supplier,initArgs);

    }
    
    public void setInitArgs(final InitArgs initArgs) {
        this.initArgs = initArgs;
    }
    
    /**
     * Forwards the text straight to the class logger's sink.
     */
    public static void logError(final String s) {
        HealthSdkInitializer.LOG.logToSink(s);
    }
    
    public DeviceManager getDeviceManager() {
        return this.deviceManager;
    }
    
    public InitArgs getInitArgs() {
        return this.initArgs;
    }
}
