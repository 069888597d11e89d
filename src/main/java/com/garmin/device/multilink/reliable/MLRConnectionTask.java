/*
 * Runnable that calls MLRConnectionHelper.runReliableProtocol on whichever thread executes it.
 */
package com.garmin.device.multilink.reliable;

public final class MLRConnectionTask implements Runnable
{
    @Override
    public final void run()
    {
        int val = MLRConnectionHelper$1.i;
        MLRConnectionHelper.runReliableProtocol();
    }
}
