/*
 * Collects bindings for configure() implementations to fill in: two maps from a service Class to a
 * InstanceProvider, one for factories and one for singletons, both returned directly by their
 * getters. bindType and bindInstance write to factories, while bindSingleton and bindProvider
 * write to singletons. A later binding for the same Class replaces the earlier one in that map.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public abstract class ServiceRegistry {
    private final Map<Class<?>, InstanceProvider<?>> factories = new HashMap();
    private final Map<Class<?>, InstanceProvider<?>> singletons = new HashMap();

    public ServiceRegistry() {
    }

    public abstract void configure();

    public <T> void bindType(Class<T> interfaceType, Class<? extends T> implementationType) {
        this.factories.put(interfaceType, new InstanceProvider<T>() {
            public T get() {
                try {
                    // Every get() builds a new object through the no-argument constructor, and any
                    // failure is rethrown as a RuntimeException naming the class.
                    return implementationType.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("Fail to new instance of type: " + implementationType.getName(), e);
                }
            }
        });
    }

    public <T> void bindSingleton(Class<T> serviceType, final T instance) {
        this.singletons.put(serviceType, new InstanceProvider<T>() {
            public T get() {
                return instance;
            }
        });
    }

    /**
     * Although it is stored among the factories, this supplier always returns the same instance.
     */
    public <T> void bindInstance(Class<T> serviceType, final T instance) {
        this.factories.put(serviceType, new InstanceProvider<T>() {
            public T get() {
                return instance;
            }
        });
    }

    public Map<Class<?>, InstanceProvider<?>> getFactories() {
        return this.factories;
    }

    public <T> void bindProvider(Class<T> serviceType, InstanceProvider<T> producer) {
        this.singletons.put(serviceType, producer);
    }

    public Map<Class<?>, InstanceProvider<?>> getSingletons() {
        return this.singletons;
    }
}
