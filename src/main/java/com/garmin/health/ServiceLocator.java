/*
 * Looks up a service by name and returns it typed as the requested class.
 */
package com.garmin.health;

public interface ServiceLocator {
   
   <T extends Object> T getService(String serviceName, Class<T> serviceType);
}
