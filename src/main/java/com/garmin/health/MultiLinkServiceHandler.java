/*
 * Contract for a closable component built by its nested WorkerFactory; shouldWaitForHandshake reports false
 * unless an implementation overrides it.
 */
package com.garmin.health;

import android.content.Context;

public interface MultiLinkServiceHandler 
{
    public void close();
    
    public void setLevel(int level);
    
    public default boolean shouldWaitForHandshake() 
    {
        return false;
    }

    public interface WorkerFactory
    {
        MultiLinkServiceHandler create(Context context, int debugLevel, MultiLinkCommunicator multiLinkCommunicator);
    }
}
