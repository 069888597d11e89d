/*
 * Callable, which may throw RemoteException, that runs one deferred query chosen by its case
 * index. Index 0 gets the service status for a Context, 1 runs a
 * FeatureSupportManager.QueryRunner's queries, and any other index gets the service file of a
 * RemoteGHService through HealthServiceConnection.
 */
package com.garmin.health;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class RemoteCallable implements Callable {
    public final int caseIndex;
    public final Object target;

    public RemoteCallable(Object obj, int i) {
        caseIndex = i;
        target = obj;
    }

    @Override
    public final Object call() throws RemoteException {
        switch (caseIndex) {
            case 0:
                return AbstractGarminHealth.getServiceStatus((Context) target);
            case 1:
                return FeatureSupportManager.QueryRunner.runQueries((FeatureSupportManager.QueryRunner) target);
            default:
                return HealthServiceConnection.getServiceFile((RemoteGHService) target);
        }
    }
}
