/*
 * Runnable that calls MLRConnectionHelper.mlrReliableRunProtocol on whichever thread executes it.
 */
package com.garmin.device.multilink.reliable;

public final class MLRConnectionTask implements Runnable
{
    @Override
    public final void run()
    {
        MLRConnectionHelper.mlrReliableRunProtocol();
    }
}
