/*
 * Runs one of two static actions depending on the mode chosen at construction.
 */
package com.garmin.health;

public final class AnswerRunnable implements Runnable
{
    public final int mode;

    public AnswerRunnable(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        switch(mode)
        {
            // Mode 0 answers the incoming call; any other value falls through to the cleanup.
            case(0):
                PhoneCallListener.answerIncomingCall();
                break;
            default:
                FileAllocationTable.cleanup();
                break;
        }
    }
}
