/*
 * A single Consumer that sends each value to one of five static handlers, chosen by mode, together
 * with the stored target.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingResult;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer
{
	
	// Selects which handler receives the value
	public final int mode;
	
	public final Object target;

	public DispatchConsumer(Object target, int mode)
	{
		this.target = target;
		this.mode = mode;
	}

    /**
     * Both target and the input are cast to the types the chosen branch expects, so a mismatch
     * throws ClassCastException. Any mode other than 0 to 3 treats target as a UsbSyncSession and the
     * input as an AbstractSyncTransfer.
     */
    @Override
    public final void accept(Object inVariable) {
		switch(mode) {
			case(0):
				AbstractDeviceManager.deliverResult((Callbacks.Consumer2) target, (LoggingResult) inVariable);
				break;
			case(1):
				AbstractGarminHealthService.ServiceStub.notifyResult((ICallback) target, (Boolean) inVariable);
				break;
			case(2):
				EventDispatcher2.dispatchEvent((Mesg) target, (FitMesgListener) inVariable);
				break;
			case(3):
				FitFieldBase.acceptValue((FitFieldBase) target, (String) inVariable);
				break;
			default:
				((UsbSyncSession) target).onTransfer((AbstractSyncTransfer) inVariable);
				break;
		}
    }
}
