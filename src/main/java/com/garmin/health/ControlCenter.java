/*
 * Builds the SDK's central object and passes app lifecycle events on to the lifecycle components
 * of the device and data managers. initialize assembles the SDK context, device manager and data
 * manager, builds the object and stores it in the static instance. It then applies the init args
 * and registers a companion-device delegate. create instead stores an object built from managers
 * the caller already holds. The instance callbacks submit one task per collected component to a
 * cached executor, while the static dispatch methods call one component's callback directly.
 */
package com.garmin.health;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.garmin.health.internal.InitArgs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ControlCenter extends HealthSdkInitializer implements LifecycleCallbacks {

   /**
    * Filled only by the constructor, from the non-null second elements of the two pairs; the
    * lifecycle fan-out reaches only these components.
    */
   private final List<LifecycleCallbacks> appAwareComponents = new ArrayList<>();

   private static ControlCenter instance = null;

   public static ControlCenter create(Context context, InitArgs args, DeviceManager deviceManager, HealthDataManager dataManager, DeviceDefinitionProvider deviceDefinitions, DeviceDefinitionProvider deviceDefinitionProvider, Supplier<Context> contextProvider) {
       logError("initialize() (called from service)");
       // Both pairs carry null as their component, so an object built here has no lifecycle
       // components, and its onCreate, onLowMemory, onPause and onResume submit nothing.
       instance = new ControlCenter(context, args, new Pair<>(deviceManager, null), new Pair<>(dataManager, null), contextProvider);
       logError("ControlCenter instantiated");
       return instance;
   }

   public com.google.common.util.concurrent.SettableFuture<DeviceDefinitionProvider> getPendingInit() {
       return null;
   }

   public DeviceDefinitionProvider getDeviceDefinitionProvider() {
       return null;
   }

   /**
    * Like getPendingInit and getDeviceDefinitionProvider, this holds nothing on the service side;
    * the service's binder builds its own request manager in getSensorManager.
    */
   public RequestManager getDataManagerCallback() {
       return null;
   }

   public static ControlCenter initialize(Context context, Supplier<Context> pContextProvider, InitArgs pArgs) throws GarminHealthInitializationException {
       Pair sdkPair;
       logError("initialize()");
       // sdkPair is a raw Pair. Its first element is later cast to both HealthDataService and
       // LogService, and its second to LifecycleCallbacks, so any other type there fails with
       // ClassCastException.
       sdkPair = HealthSdkInitializer.createSdkContext(context, pArgs);
       logError("DataManager initialized");
       // The future is created empty and handed to createDeviceManager; nothing in this method
       // completes it.
       final com.google.common.util.concurrent.SettableFuture<DeviceDefinitionProvider> definitionsFuture = com.google.common.util.concurrent.SettableFuture.<DeviceDefinitionProvider>create();
       Pair<DeviceManager, LifecycleCallbacks> devicePair = HealthSdkInitializer.createDeviceManager((HealthDataService) sdkPair.first, context, pArgs, definitionsFuture);
       logError("DeviceManager initialized");
       Pair<HealthDataManager, LifecycleCallbacks> dataPair = new Pair<>(new HealthDataManager(((LogService) sdkPair.first)), (LifecycleCallbacks) sdkPair.second);
       logError("DataManager initialized");
       // instance is assigned before the remaining steps, so isInitialized already reports true
       // while setInitArgs and the delegate registration are still pending.
       instance = new ControlCenter(context, pArgs, devicePair, dataPair, pContextProvider);
       logError("ControlCenter instantiated");
       instance.setInitArgs(pArgs);
       logError("InitArgs updated");
       // Needs the finished object, because it reads that object's device manager and
       // contextProvider.
       instance.getDeviceManager().registerCompanionDeviceDelegate(instance.contextProvider);
       logError("CompanionDeviceDelegate registered");
       return instance;

   }

   /**
    * True once either create or initialize has run; nothing here sets instance back to null.
    */
   public static boolean isInitialized() {
       return instance != null;
   }

   /**
    * Unlike the instance callbacks, the dispatch methods run the component's callback
    * synchronously on the calling thread.
    */
   public static void dispatchAttach(LifecycleCallbacks lifecycleCallbacks, Context context) {
       attachComponent(lifecycleCallbacks, context);
   }

   public static void dispatchPause(LifecycleCallbacks lifecycleCallbacks, Context context) {
       pauseComponent(lifecycleCallbacks, context);
   }

   public static void dispatchResume(LifecycleCallbacks lifecycleCallbacks, Context context) {
       resumeComponent(lifecycleCallbacks, context);
   }

   /**
    * Ends in the component's onCreate, through createComponent.
    */
   public static void dispatchNotifyBackground(LifecycleCallbacks lifecycleCallbacks, Context context) {
       createComponent(lifecycleCallbacks, context);
   }

   /**
    * Routes for the runnables that onPause and onResume submit (ScheduledActionRunnable and
    * ConnectionActionRunnable, index 1): the app went to the background or came to the foreground.
    */
   public static void notifyComponentBackground(LifecycleCallbacks lifecycleCallbacks, Context context) {
       pauseComponent(lifecycleCallbacks, context);
   }

   public static void notifyComponentForeground(LifecycleCallbacks lifecycleCallbacks, Context context) {
       resumeComponent(lifecycleCallbacks, context);
   }

    private ControlCenter(final Context context, final InitArgs initArgs, final Pair<DeviceManager, LifecycleCallbacks> deviceManagerPair, final Pair<HealthDataManager, LifecycleCallbacks> dataManagerPair, Supplier<Context> contextProvider) {
      super(context, initArgs, deviceManagerPair.first, dataManagerPair.first, contextProvider);
      // The data-manager component is added before the device-manager component, which fixes the
      // order in which tasks are submitted.
      if(dataManagerPair.second != null)
         appAwareComponents.add(dataManagerPair.second);
      if(deviceManagerPair.second != null)
         appAwareComponents.add(deviceManagerPair.second);
    }


   @Override
    public void onCreate(final Context context) {
      for(LifecycleCallbacks appAwareComponent : appAwareComponents) {
         // Each component gets its own task, so this method returns without waiting, and the tasks
         // may finish in any order.
         ConcurrencyUtils.getCachedExecutor().execute(() -> dispatchNotifyBackground(appAwareComponent, context));
      }
    }

    @Override
    public void onLowMemory(final Context context) {

       // Gated by initArgs: when isCancelOnOutOfMemory is false, no component is told and only log
       // lines are written.
       if(initArgs.isCancelOnOutOfMemory()) {
          logError("lowMemory(): pArgs.cancelOnOutOfMemory()=true");
          for(LifecycleCallbacks appAwareComponent : appAwareComponents) {
             logError(String.format("lowMemory(), informing lifecycle component: %s", appAwareComponent));
             ConcurrencyUtils.getCachedExecutor().execute(() -> dispatchAttach(appAwareComponent, context));
          }
       } else {
          logError("lowMemory(): pArgs.cancelOnOutOfMemory()=false");
          Log.d("GarminHealth:ControlCenter", "Ignored lowMemory warning by configuration");
       }
    }

    @Override
    public void onPause(final Context context) {
      for(LifecycleCallbacks appAwareComponent : appAwareComponents) {
         ConcurrencyUtils.getCachedExecutor().execute(new ScheduledActionRunnable(1, appAwareComponent, context));
      }
   }

    @Override
    public void onResume(final Context context) {
      for(LifecycleCallbacks appAwareComponent : appAwareComponents) {
         ConcurrencyUtils.getCachedExecutor().execute(new ConnectionActionRunnable(1, appAwareComponent, context));
      }
    }

    @Override
    public String toString() {
        // The labels differ from the fields: session is shown as pRemoteDeviceManager and runtime
        // as mDataManager.
        return "ControlCenter{" +
                "mAppAwareComponents=" + appAwareComponents +
                ", pRemoteDeviceManager=" + session +
                ", mDeviceManager=" + deviceManager +
                ", mDataManager=" + runtime +
                "}";
    }

    /**
    * Pauses the given lifecycle component.
    *
    * @param context The context that the {@link LifecycleCallbacks#onPause(Context)} method will be invoked with.
    */
   private static void pauseComponent(final LifecycleCallbacks appAwareComponent, Context context) {
     appAwareComponent.onPause(context);
   }

   /**
    * Resumes the given lifecycle component.
    *
    * @param context The context that the {@link LifecycleCallbacks#onResume(Context)} method will be invoked with.
    */
   private static void resumeComponent(final LifecycleCallbacks appAwareComponent, Context context) {
     appAwareComponent.onResume(context);
   }

   /**
    * Tells the given lifecycle component that memory is low.
    *
    * @param context The context that the {@link LifecycleCallbacks#onLowMemory(Context)} method will be invoked with.
    */
   private static void attachComponent(final LifecycleCallbacks appAwareComponent, Context context) {
        appAwareComponent.onLowMemory(context);
    }

   /**
    * Invokes {@link LifecycleCallbacks#onCreate(Context)} on the given lifecycle component.
    *
    * @param context The context that the {@link LifecycleCallbacks#onCreate(Context)} method will be invoked with.
    */
   private static void createComponent(final LifecycleCallbacks appAwareComponent, Context context) {
     appAwareComponent.onCreate(context);
   }

}
