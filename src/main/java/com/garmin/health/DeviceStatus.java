/*
 * The phone's status that FitHandler sends to a device over FIT: a version and eleven TriBool
 * flags. The tree names no number for it: it is taken as message 25, the one number among the
 * types 22 to 25 (whose support makes DeviceSettingsPushHandler send it) that MessageRouter never decodes, and its
 * fields are numbered in the order FitHandler sets them.
 */
package com.garmin.health;

public class DeviceStatus extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("device_status", 25);
        PROFILE.addField(new FieldDefinition("message_version", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        String[] flags = {"pairing_allowed", "bluetooth_enabled", "wifi_enabled", "location_enabled", "do_not_disturb",
                "airplane_mode", "sync_enabled", "charging", "connected", "calibrating", "unrestricted"};
        for (int i = 0; i < flags.length; i++) {
            PROFILE.addField(new FieldDefinition(flags[i], i + 1, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        }
    }

    public DeviceStatus() {
        super(MessageFactory.createMesg(25));
    }

    public void setMessageVersion(int version) {
        setFieldValue(0, 0, version, SUBFIELD_INDEX_MAIN_FIELD);
    }

    private void setFlag(int fieldNum, TriBool value) {
        setFieldValue(fieldNum, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPairingAllowed(TriBool value) {
        setFlag(1, value);
    }

    public void setBluetoothEnabled(TriBool value) {
        setFlag(2, value);
    }

    public void setWifiEnabled(TriBool value) {
        setFlag(3, value);
    }

    public void setLocationEnabled(TriBool value) {
        setFlag(4, value);
    }

    public void setDoNotDisturb(TriBool value) {
        setFlag(5, value);
    }

    public void setAirplaneMode(TriBool value) {
        setFlag(6, value);
    }

    public void setSyncEnabled(TriBool value) {
        setFlag(7, value);
    }

    public void setCharging(TriBool value) {
        setFlag(8, value);
    }

    public void setConnected(TriBool value) {
        setFlag(9, value);
    }

    public void setCalibrating(TriBool value) {
        setFlag(10, value);
    }

    public void setUnrestricted(TriBool value) {
        setFlag(11, value);
    }
}
