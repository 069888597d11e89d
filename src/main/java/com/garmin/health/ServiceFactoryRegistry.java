/*
 * Keeps a process-wide map from integer service ids to MultiLinkServiceHandler.WorkerFactory objects and creates
 * workers from it. A factory is registered either by id or by a DeviceFeature, whose code field is
 * then used as the id. createDevice looks up the factory for an id and asks it to create a worker.
 * The map is a ConcurrentHashMap, so registration and lookup may run on different threads.
 */
package com.garmin.health;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of Worker factories keyed by service id.
 */
public final class ServiceFactoryRegistry {
	private static final ConcurrentHashMap<Integer, MultiLinkServiceHandler.WorkerFactory> FACTORIES =
		new ConcurrentHashMap<>();

	private ServiceFactoryRegistry() {
		/* do nothing */
	}

	/**
	 * Maps a new Worker factory to the referenced service.  An existing factory for the same service is
	 * replaced.
	 *
	 * @param service The identifying token for the service to map.
	 * @param factory The Worker factory implementation.
	 */
	@Deprecated
	public static void registerFactory(DeviceFeature service, MultiLinkServiceHandler.WorkerFactory factory) {
		if (service == null) {
			throw new IllegalArgumentException("service is null");
		}
		// The deprecated overload only checks the feature and delegates to the int version.
		registerFactory(service.code, factory);
	}

	/**
	 * Maps a new Worker factory to the referenced service.  An existing factory for the same service is
	 * replaced.
	 *
	 * @param service The numeric mask for a service to map.
	 * @param factory The Worker factory implementation.
	 */
	public static void registerFactory(int service, MultiLinkServiceHandler.WorkerFactory factory) {
		if (factory == null) {
			throw new IllegalArgumentException("factory is null");
		}
		// put replaces any factory registered earlier for the same id.
		FACTORIES.put(service, factory);
	}

	/**
	 * Creates a new instance of the indicated service if a factory is registered.
	 *
	 * @param context      the application context for the service to create.
	 * @param service      The service Type.
	 * @param communicator The link communication service to use for data transfer interactions.
	 * @return The Worker to use.  {@code null} if the service is unavailable.
	 */
	public static MultiLinkServiceHandler createDevice(final Context context, int service,
		MultiLinkCommunicator communicator) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (communicator == null) {
			throw new IllegalArgumentException("communicator is null");
		}

		final MultiLinkServiceHandler.WorkerFactory factory = FACTORIES.get(service);
		// The arguments are checked first, so a null context throws even for an unregistered id.
		// An unregistered id returns null.
		return factory == null ? null : factory.create(context, service, communicator);
	}

	public static Set<Integer> getRegisteredIds() {
		// Returns a copy, so callers can't change the registry and won't see later registrations.
		return new HashSet<>(FACTORIES.keySet());
	}
}
