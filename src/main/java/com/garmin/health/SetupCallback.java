/*
 * Completes a setup run for FeatureSupportManager by saving the finished support record to the
 * manager's store, putting it in the address map, and passing it to every registered
 * PrioritizedTask in priority order. notifyListener only tells each task that setup completed
 * for the record's MAC address. Any exception, including a null record, ends in onFailure, which only logs it.
 */
package com.garmin.health;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.PriorityQueue;

class SetupCallback implements FutureCallback<DeviceFeatureSupport> {

    final FeatureSupportManager manager;

    @Override
    public void onSuccess(DeviceFeatureSupport deviceFeatureSupport) {

        try {

            if (deviceFeatureSupport == null) {

                throw new IllegalStateException(
                        "Device Feature DTO should not be null after setup completes."
                );

            }

            // The save is awaited before publishing, so a failed save leaves the map and the
            // listeners untouched.
            Futures.getChecked(
                    FeatureSupportManager.getSupportStore(manager).saveProfile(deviceFeatureSupport),
                    Exception.class
            );

            FeatureSupportManager.getSupportByAddress(manager).put(
                    deviceFeatureSupport.getMacAddress(),
                    deviceFeatureSupport
            );

            // A PriorityQueue without a comparator needs PrioritizedTask to be Comparable; it is
            // filled from the manager's listener set.
            PriorityQueue<PrioritizedTask> listenersToNotify = new PriorityQueue<>(FeatureSupportManager.getListeners(manager));

            // poll so listeners are informed in priority order
            while (!listenersToNotify.isEmpty()) {

                PrioritizedTask prioritizedTask = listenersToNotify.poll();

                FeatureSupportManager.getLogger().debug(
                        "Informing listener [%s] that device setup has completed, priority [%s]",
                        prioritizedTask.getClass().getSimpleName(),
                        prioritizedTask.getPriority()
                );

                // SECOND_BLOCKING_OP tasks run inline and in order, with their errors logged; all
                // others go to the cached executor, so their finishing order is not fixed.
                if (prioritizedTask.getPriority() == PrioritizedTask.Priority.SECOND_BLOCKING_OP) {

                    try {

                        notifyListener(prioritizedTask, deviceFeatureSupport);

                    } catch (Exception listenerException) {

                        FeatureSupportManager.getLogger().error(
                                "Issue occurred while synchronously calling onSetupComplete() after device setup."
                        );

                    }

                    continue;

                }

                ConcurrencyUtils.getCachedExecutor().execute(() -> notifyListener(prioritizedTask, deviceFeatureSupport));

            }

        } catch (Exception e) {

            onFailure(e);

        }

    }

    @Override
    public void onFailure(Throwable throwable) {

        FeatureSupportManager.getLogger().error("Error updating Feature Support.", throwable);

    }

    private static void notifyListener(PrioritizedTask prioritizedTask, DeviceFeatureSupport deviceFeatureSupport) {

        prioritizedTask.onSetupComplete(deviceFeatureSupport.getMacAddress());

    }

    public SetupCallback(FeatureSupportManager featureSupportManager) {

        this.manager = featureSupportManager;

    }
}
