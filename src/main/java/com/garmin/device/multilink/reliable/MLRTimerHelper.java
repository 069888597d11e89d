/*
 * Schedules a one-shot java.util.Timer task that passes the opaque timerDataStruct handle to the
 * native mlrExecuteTimer after the delay. It returns the task so the caller can cancel it later.
 */
package com.garmin.device.multilink.reliable;

public final class MLRTimerHelper
{
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("MLRTimerHelper");

    private static void detailedLog(String s)
    {
        if (MLRInitializer.isDebug())
        {
            LOGGER.trace(s);
        }
    }

    public static native void mlrExecuteTimer(long timerData);

    public static java.util.TimerTask startTimer(java.util.Timer timer, final long timerDataStruct, long delay)
    {
        try
        {
            java.util.TimerTask task;
            task = new java.util.TimerTask() {
                @Override
                public void run() {
                    mlrExecuteTimer(timerDataStruct);
                }
            };
            timer.schedule(task, delay);
            return task;
        }
        catch (Exception e)
        {
            // Scheduling can throw, for example on a negative delay or a cancelled Timer. The
            // error is logged and null is returned, so callers must check for null.
            LOGGER.error("startTimer: failed", e);
            return null;
        }
    }
}
