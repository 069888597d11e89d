/*
 * Delivers authentication outcomes to a device's session and asks Android to form a system-level
 * Bluetooth bond. Both dispatch methods look up the device's ResponseListener through the
 * GdiClient singleton and forward to it when present. Otherwise they return a RESULT_ code based
 * on whether a device profile exists. One lazily created instance is shared by all callers.
 */
package com.garmin.health;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

public class BondHelper {
    /**
     * Shared status codes. HANDLED means the listener got the call, OTHER_STATE means a profile
     * exists but no listener, and UNSUPPORTED means neither exists.
     */
    public static int RESULT_HANDLED = 0x0;
    public static int RESULT_OTHER_STATE = 0x1;
    public static int RESULT_UNSUPPORTED = 0x2;

    private static BondHelper instance;

    /**
     * Get the instance of the {@link BondHelper}, creating it on first use.
     *
     * @return The shared instance.
     */
    public static BondHelper getInstance() {
        if (instance == null) {
            instance = new BondHelper();
        }
        return instance;
    }
    private final Logging.Logger logger = Logging.LoggerFactory.getLogger("GDI#GarminAuthHelper");

    /**
     * Apply the authentictaion result to a device associated with the MAC address.
     *
     * @param context Context used to look up the device's services
     * @param deviceId Device to apply the result to.
     * @param result The authentication result.
     * @return {@link #RESULT_HANDLED}, {@link #RESULT_OTHER_STATE}, {@link #RESULT_UNSUPPORTED}
     */
    public int applyAuthResult(Context context, String deviceId, String result) {

        GdiClient client = GdiClient.getInstance(context);
        // A non-null listener gets the text, and the profile check is skipped.
        ResponseListener rl = client.getService(deviceId, ResponseListener.class);
        if (rl != null) {
            rl.onText(result);
            return RESULT_HANDLED;
        }
        if (client.getDeviceProfile(deviceId) != null) {
            return RESULT_OTHER_STATE;
        }
        return RESULT_UNSUPPORTED;
    }
    public void changeConnectionToSystemLevelBond(Context context, String deviceId) {
        logger.debug("changeConnectionToSystemLevelBond: "+deviceId);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getSystemService may return null, in which case the adapter stays null and nothing
        // happens.
        BluetoothAdapter bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceId);
            // A bond is requested only when none exists and the GATT link reports connected. A
            // device that is bonding, already bonded or disconnected is only logged.
            if (device.getBondState() == BluetoothDevice.BOND_NONE && bluetoothManager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                device.createBond();
            } else {
                logger.info("Device not currently able to add system bonding.");
            }
        }

    }


    /**
     * Pass the request to the response listener of the device with the MAC address.
     *
     * @return {@link #RESULT_HANDLED}, {@link #RESULT_OTHER_STATE}, {@link #RESULT_UNSUPPORTED}
     */
    public int dispatchAuthRequest(Context context, String deviceId) {
        GdiClient client = GdiClient.getInstance(context);
        ResponseListener rl = client.getService(deviceId, ResponseListener.class);
        if (rl != null) {
            // Same lookup as applyAuthResult, but the listener is told onDisconnect instead.
            rl.onDisconnect();
            return RESULT_HANDLED;
        }
        if (client.getDeviceProfile(deviceId) != null) {
            return RESULT_OTHER_STATE;
        }
        return RESULT_UNSUPPORTED;
    }
}
