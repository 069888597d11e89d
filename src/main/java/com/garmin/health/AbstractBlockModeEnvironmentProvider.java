/*
 * Supplies default EnvironmentProvider answers on top of SyncDataQueryCallback. The host string
 * follows isBlocked, which is false unless a subclass overrides it. The device id and the
 * excluded-name lists are fixed defaults.
 */
package com.garmin.health;

import java.util.Collections;
import java.util.List;

/**
 * Environment provider that reports block or normal mode.
 *
 * @deprecated
 */

@Deprecated
public abstract class AbstractBlockModeEnvironmentProvider extends SyncDataQueryCallback implements EnvironmentProvider
{


    /**
     * Specifies whether block mode or normal mode is used.
     *
     * @return true for block mode or false for normal mode
     *
     * @deprecated
     */
    @Deprecated
    public boolean isBlocked()
    {
        return false;
    }

    @Override
    public String getHost()
    {
        // Because the host is read through isBlocked, an override of that method switches the host
        // to "Block"; by default it is "Normal".
        return this.isBlocked() ? "Block" : "Normal";
    }

    @Override
    public String getDeviceId()
    {
        return null;
    }

    @Override

    public List<String> getExcludedNames(long deviceId)
    {
        // Returns an empty immutable list, whereas getPermittedNames returns null, so callers of
        // the two methods must check for different things.
        return Collections.emptyList();
    }

    @Override

    public List<String> getPermittedNames(long deviceId)
    {
        return null;
    }
}
