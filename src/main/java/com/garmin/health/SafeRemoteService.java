/*
 * Reports whether the wrapped device service is downloading logged data, and answers false
 * whenever the remote call throws RemoteException.
 */
package com.garmin.health;

import android.os.RemoteException;

public class SafeRemoteService extends AbstractServiceDevice {

    public SafeRemoteService(IChannel device) {
        super(device);
    }

    @Override
    public boolean isDownloadingLoggedData() {
        try {
            return service.isDownloadingLoggedData();
        }
        catch (RemoteException e) {
            return false;
        }
    }

}
