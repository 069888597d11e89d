/*
 * Keeps one sync strategy per device MAC address in a registry shared by the whole process.
 * createStrategy builds the concrete strategy for a SyncType, registers it under the profile's MAC
 * address and returns it. Callers later look up, stop or drop strategies by that same address. The
 * removal methods differ only in whether the strategy is also stopped.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.DeviceStore;
import com.garmin.health.LogFacade;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates, registers and provides access to sync strategies.
 */
public class SyncStrategyFactory {

	private static SyncStrategyFactory instance;

	/**
	 * Keys are MAC addresses; ConcurrentHashMap rejects null keys, so a null address makes
	 * register, unregister and getStrategy throw NullPointerException.
	 */
	private final ConcurrentHashMap<String, AbstractDeviceSyncStrategy> strategies = new ConcurrentHashMap<String, AbstractDeviceSyncStrategy>();

	private final org.slf4j.Logger log;
	private static final String TAG = "SYNC#SyncStrategyFactory";

	/**
	 * Creates the factory.
	 */
	private SyncStrategyFactory() {
		this.log = LogFacade.getLogger(TAG);
	}

	/**
	 * Gets the singleton instance of the factory.
	 */
	public static synchronized SyncStrategyFactory getInstance() {
		// Created on the first call and reused afterwards, so every caller shares the same
		// strategy map.
		if (instance == null) {
			instance = new SyncStrategyFactory();
		}
		return instance;
	}

	/**
	 * Removes strategy from factory registration using <code>macAddress</code>
	 *
	 * @param macAddress the mac address of the strategy's device
	 */
	public void unregister(String macAddress) {
		this.strategies.remove(macAddress);
	}

	/**
	 * Cancel the strategy for this <code>macAddress</code> and unregister it.
	 * 
	 * @param macAddress the mac address of the strategy
	 */
	public void unregisterAndCancel(String macAddress) {
		// remove returns the registered strategy, so stop runs only if one existed, and only after
		// the strategy is already unregistered.
		AbstractDeviceSyncStrategy strategy = this.strategies.remove(macAddress);
		if (strategy != null) {
			strategy.stop();
		}
	}

	/**
	 * Gets a list of all strategies known by the factory.
	 */
	public Collection<AbstractDeviceSyncStrategy> getAllStrategies() {
		// Returns the map's live values view rather than a copy, so it reflects later
		// registrations and removals.
		return this.strategies.values();
	}

	/**
	 * Cancels all running strategies and clears all registrations.
	 */
	public void cancelAll() {
		// Iteration over the concurrent map does not throw if strategies are added or removed
		// meanwhile.
		for (AbstractDeviceSyncStrategy strategy : this.strategies.values()) {
			strategy.stop();
		}
		this.strategies.clear();
	}

	/**
	 * Enumerates types of strategies that may be created.
	 */
	public enum SyncType {
		/**
		 * Type of sync strategy that syncs all incoming/outgoing data
		 */
		FULL_SYNC,
		/**
		 * Type of sync strategy that only uploads deferred files
		 */
		DEFERRED_FILE_UPLOAD_SYNC,
		/**
		 * Type of sync strategy that only syncs time
		 */
		TIME_SYNC
	};

	/**
	 * Creates a new strategy for the given <code>profile</code> and registers it under the device's mac address.
	 * 
	 * @param type indicates the type of strategy to create
	 * @param profile the device profile for the device to be synced
	 * @param context the calling context
	 * @param transport the storage driver
	 * @return a new instance of {@link AbstractDeviceSyncStrategy}, or null when <code>profile</code> is null
	 */
	public AbstractDeviceSyncStrategy createStrategy(SyncType type,
													 DeviceProfile profile,
													 Context context,
													 final DeviceStore transport) {
		AbstractDeviceSyncStrategy strategy = null;

		if (profile != null) {

			// type is also handed to each constructor; a null type throws NullPointerException at
			// the switch.
			switch (type) {
				case FULL_SYNC:
					strategy = new FullSyncStrategy(type, profile, context, transport);
					break;
				case DEFERRED_FILE_UPLOAD_SYNC:
					strategy = new FileUploadSyncStrategy(type, profile, context, transport);
					break;
				case TIME_SYNC:
					strategy = new TimeSyncStrategy(type, profile, context, transport);
					break;
				default:// FullSync
					strategy = new FullSyncStrategy(type, profile, context, transport);
					break;
			}
			// Registering replaces, without stopping it, any strategy already held for the same
			// MAC address.
			register(profile.getMacAddress(), strategy);
		}

		return strategy;
	}

	/**
	 * Registers the given strategy with the factory in the registry under the given mac address.
	 */
	private void register(String macAddress, AbstractDeviceSyncStrategy strategy) {
		this.strategies.put(macAddress, strategy);
		this.log.debug("Registered device sync strategy " + strategy + " for macAddress=" + macAddress);
	}

	/**
	 * Gets the strategy for the given <code>macAddress</code>.
	 */
	public AbstractDeviceSyncStrategy getStrategy(String macAddress) {
		return this.strategies.get(macAddress);
	}
}
