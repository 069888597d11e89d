/*
 * Holds an RequestManager delegate passed in at construction, implements DeviceDefinitionProvider,
 * and keeps a ClassLogger scoped to this class.
 */
package com.garmin.health;

public class ServiceWrapper implements DeviceDefinitionProvider {
    private static final ClassLogger LOG = ClassLogger.forClass(ServiceWrapper.class);
    private final RequestManager delegate;

    public ServiceWrapper(RequestManager delegate) {
        this.delegate = delegate;
    }
}
