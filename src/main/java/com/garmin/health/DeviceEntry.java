/*
 * Base for a device record keyed by MAC address and numeric type that also serves as a per-device
 * service lookup. register stores a service under its exact Class, and adapt resolves a Class to a
 * service, to this entry or to null. Both methods synchronize on lock. The logger is created in
 * the constructor from getModel().
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.HashMap;

public abstract class DeviceEntry {
    /**
     * Keys are exact classes, so registering a second service for the same Class replaces the
     * first.
     */
    private final HashMap<Class<?>, Object> services = new HashMap();
    protected final byte[] lock = new byte[0];
    protected final String macAddress;
    protected final int type;
    protected final Logging.Logger descriptor;

    public final <T> void register(Class<T> clazz, T service) {
        synchronized (this.lock) {
            this.services.put(clazz, service);
        }
    }

    // Falls back to the createInstance hook, then to this entry, then to any registered service of a matching type.
    public final <T> T adapt(Class<T> clazz) {
        synchronized (this.lock) {
            Object service = this.services.get(clazz);
            if (service == null) {
                service = this.createInstance(clazz);
            }

            // This branch sees a null service only when this entry is not an instance of clazz.
            // The scan then returns the first matching registered value in HashMap iteration
            // order, or null when none matches.
            if (service != null || !clazz.isInstance(this)) {
                if (service == null) {
                    for (Object candidate : this.services.values()) {
                        if (clazz.isInstance(candidate)) {
                            return (T) candidate;
                        }
                    }
                }

                return (T) service;
            }
        }

        return (T) this;
    }

    public <T> T createInstance(Class<T> clazz) {
        return null;
    }

    public DeviceEntry(String address, int type) {
        this.macAddress = address;
        this.type = type;
        this.descriptor = Logging.LoggerFactory.getLogger(this.getModel());
    }

    public final int getId() {
        return this.type;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public abstract DeviceProfile getProfile();

    public abstract String getModel();
}
