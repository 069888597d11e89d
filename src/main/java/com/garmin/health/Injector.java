/*
 * Holds a process-wide service container built from ServiceRegistry modules. Modules are collected
 * in the static MODULES list. The first getInjector call creates the single instance, which
 * configures each module and copies its factory and singleton-provider maps. createInstance asks a
 * factory for an object on every call, while getSingleton creates an object once and caches it in
 * SINGLETONS. reset drops both the module list and the instance, so modules must be added again
 * after it.
 */
package com.garmin.health;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public
class Injector
{
    private static final Collection<ServiceRegistry> MODULES = new LinkedList<>();
    private static volatile Injector INSTANCE = null;

    private final Map<Class<?>, InstanceProvider<?>> PROVIDERS     = new HashMap<>();
    private final Map<Class<?>, InstanceProvider<?>> SINGLETON_PROVIDERS = new HashMap<>();
    /**
     * Cache for getSingleton. It belongs to the instance, so reset discards every cached singleton
     * along with it.
     */
    private final Map<Class<?>, Object>    SINGLETONS    = new HashMap<>();

    /**
     * Adds services to the injector that will be lazily instantiated on the first call to {@link #getInjector()} Calls
     * to
     * this method after a call to {@link #getInjector()} will be immediately configured.
     *
     * @param modules service definitions
     */
    public static
    void addModules(ServiceRegistry... modules)
    {
        Injector injector;
        synchronized (Injector.class) {
            Collections.addAll(MODULES, modules);
            // Reads the volatile field once, so the null check and the updates below act on the same
            // instance. Before the first getInjector call, modules are only queued. After it, they are
            // configured immediately, and putAll lets a later module replace an earlier module's
            // provider for the same class.
            injector = INSTANCE;
        }
        if (injector != null) {
            synchronized (injector) {
                for (ServiceRegistry module : modules) {
                    // Configures the module before reading its maps, the same order the constructor
                    // uses.
                    module.configure();
                    injector.PROVIDERS.putAll(module.getFactories());
                    injector.SINGLETON_PROVIDERS.putAll(module.getSingletons());
                }
            }
        }
    }

    /**
     * Lazily initializes and returns an injector with all the known Modules configured
     *
     * @return The injector
     */
    public static
    Injector getInjector()
    {
        if (INSTANCE == null) {
            synchronized (Injector.class) {
                //Thread safe double-checked locking
                if (INSTANCE == null) { INSTANCE = new Injector(MODULES); }
            }
        }
        return INSTANCE;
    }

    /**
     * Notifies the Injector to clear any cached content. This should not need to be called but is a way to hard reset
     * the injector if needed A call to {@link #getInjector()} after a call to this method will reconfigure the injector
     * with no Modules configured
     */
    public static
    void reset()
    {
        // Only the static state is cleared. An Injector reference a caller still holds keeps its
        // providers and cached singletons.
        MODULES.clear();
        INSTANCE = null;
    }

    /**
     * Creates a new instance of the given class type.
     * <p>
     * If no factory was registered for the type, this will throw an exception.
     *
     * @param type the type of object that should be created
     * @param <T> the type of object
     * @return an instance of the given object.
     * @throws UnsupportedOperationException if no factory was registered for the type.
     */
    public
    <T> T createInstance(Class<T> type)
    {
        Object instance = null;
        InstanceProvider provider;
        synchronized (this) { provider = PROVIDERS.get(type); }
        if (provider != null) {
            // The provider is called on every request, and nothing is cached here.
            instance = provider.get();
        } else {
            throw new UnsupportedOperationException("Could not get instance of class " + type +
                                                            ", please register one when instantiating an injector.");
        }
        // This cast is unchecked, so a provider registered for the wrong type causes a
        // ClassCastException where the caller uses the result.
        return (T)instance;
    }

    /**
     * Gets a singleton object of the requested class.
     * <p>
     * Singleton objects are created lazily, on first access. If they were not registered before call, this will
     * throw an exception.
     *
     * @param type the type of object that should be created
     * @param <T> the type of object
     * @return a singleton instance of the given object.
     * @throws UnsupportedOperationException if not singleton was registered.
     */
    public synchronized
    <T> T getSingleton(Class<T> type)
    {
        Object instance = SINGLETONS.get(type);
        // A provider that returns null is never effectively cached. The next call sees null again
        // and calls the provider once more.
        if (instance == null) {
            InstanceProvider provider = SINGLETON_PROVIDERS.get(type);
            if (provider != null) {
                instance = provider.get();
                SINGLETONS.put(type, instance);
            } else {
                throw new UnsupportedOperationException("Could not get instance of class " + type +
                                                                ", please register one when instantiating an injector.");
            }
        }

        return (T)instance;
    }

    private
    Injector(Collection<ServiceRegistry> modules)
    {
        // Modules are applied in insertion order, so when a class is registered twice, the last
        // module's provider wins.
        for (ServiceRegistry module : modules) {
            module.configure();
            PROVIDERS.putAll(module.getFactories());
            SINGLETON_PROVIDERS.putAll(module.getSingletons());
        }
    }

    /**
     * Calls {@link #createInstance(Class)} on {@link #getInjector()}
     */
    public static
    <T> T getInstance(Class<T> type)
    {
        return Injector.getInjector().createInstance(type);
    }

    /**
     * Calls {@link #getSingleton(Class)} on {@link #getInjector()}
     *
     * @param type the type of object to get
     * @param <T> the type of object
     * @return the value
     * @throws UnsupportedOperationException see {@link #getSingleton(Class)}
     */
    public static
    <T> T getSingletonInstance(Class<T> type)
    {
        return Injector.getInjector().getSingleton(type);
    }
}
