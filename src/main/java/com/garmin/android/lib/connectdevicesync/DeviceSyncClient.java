/*
 * Thin client over the DeviceSyncAuditDao singleton: the constructor makes sure it is initialized,
 * and every method then delegates session queries, table recreation or device-info logging to it.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;

import com.garmin.health.DeviceInfo;
import com.garmin.health.FileRecord;
import com.garmin.health.SyncInitializer;

import java.util.List;
import java.util.Locale;

public class DeviceSyncClient {

    private DeviceSyncAuditDao service;

    public DeviceSyncClient(Context context)
    {
        // Initializes only when no instance exists yet, so several clients share one DAO; the
        // static initialize below calls it unconditionally.
        if(DeviceSyncAuditDao.getInstance() == null) {
            DeviceSyncAuditDao.initialize(context);
        }
        service = DeviceSyncAuditDao.getInstance();
    }

    public static final void initialize(Context context) {
        DeviceSyncAuditDao.initialize(context);
    }

    public List<FileRecord> getSessions() {
        return service.getRecentRecords();
    }

    public FileRecord getLastSession()
    {
        return service.getLatestRecord();
    }

    public FileRecord getSessionById(long uid) {
        return service.getRecordById(uid);
    }

    public void stopSync() {
        service.recreateTable();
    }

    public void reportDeviceInfo(DeviceInfo deviceInfo, String deviceKey) {
        // Locale.ENGLISH keeps the formatted numbers in ASCII digits whatever the device locale
        // is.
        String msg = String.format(
                Locale.ENGLISH,
                "[device information] unit id: %1$d, product number: %2$d, software version: %3$d, device name: %4$s",
                deviceInfo.getUnitId(),
                deviceInfo.getProductNumber(),
                deviceInfo.getHardwareVersion(),
                deviceInfo.getBluetoothName());
        service.insertRecord(msg, deviceKey, SyncInitializer.appVersionName());
    }
}
